/*
 * Draws a 44 dp high header made of a full-width title and a 44 dp back button inside one Box. The
 * button is composed after the title, so it is drawn on top of the title's left edge and gets the
 * taps on its area. Tapping it calls the caller's onBackPressed.
 */
package audiopicker.components.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selvatec.android.ui.theme.WeAre8Typography

@Composable
private fun backButton(onBackPressed: () -> Unit) {
    IconButton(
        { onBackPressed() },
        Modifier.size(44.dp)
    ) {
        // A null contentDescription gives accessibility services no label for this icon.
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
    }
}

@Composable
fun pageTitleAndBackButton(title: String, onBackPressed: () -> Unit) {
    Box(
        Modifier
            .height(height = 44.dp)
            .fillMaxWidth()
    ) {
        // 10 dp of padding on every side inside the 44 dp height leaves 24 dp for the line of
        // text.
        Text(
            modifier = Modifier
                .height(44.dp)
                .padding(10.dp)
                .fillMaxWidth(),
            text = title,
            color = Color.LightGray,
            textAlign = TextAlign.Center,
            style = WeAre8Typography.titleMedium
        )

        // The button has no alignment of its own, so it takes the Box's default top-start
        // position.
        backButton(onBackPressed)
    }
}
