/*
 * Draws a 44 dp high header made of a full-width title and a 44 dp back button inside one Box. The
 * button is composed after the title, so it is drawn on top of the title's left edge and gets the
 * taps on its area. Tapping it calls the caller's onBackPressed.
 */
package audiopicker.components.utils

import O0.s0_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvatec.android.ui.theme.WeAre8Typography
import r0.h_2
import u1.i_2

@Composable
private fun backButton(onBackPressed: () -> Unit) {
    h_2.c(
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
            color = s0_2.b.g(),
            textAlign = i_2.b.a(),
            style = WeAre8Typography.n()
        )

        // The button has no alignment of its own, so it takes the Box's default top-start
        // position.
        backButton(onBackPressed)
    }
}
