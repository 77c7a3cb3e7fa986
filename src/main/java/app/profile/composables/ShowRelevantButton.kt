/*
 * Shows a 32dp rounded square button that flips a local expanded flag on each tap, swaps its icon
 * to match, and passes the new flag to the caller. The flag lives only inside this composable. The
 * caller learns the state only through the callback and cannot set or reset it from outside.
 */
package app.profile.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R

@Composable
fun ShowRelevantButton(
    onShowRelevantCreators: (Boolean) -> Unit,
) {
    // Starts collapsed. remember keeps the value across recompositions, but it resets if the
    // button leaves composition.
    var expanded by remember {
        mutableStateOf(false)
    }
    val icon by remember {
        // derivedStateOf recomputes the icon choice only when expanded changes, not on every
        // recomposition.
        derivedStateOf {
            if (expanded)
                R.drawable.ic_add_person_black
            else
                R.drawable.ic_add_person
        }
    }
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .height(32.dp)
            .width(32.dp)
            .background(color = colorResource(R.color.new_black_50))
            .clickable {
                // The flag flips before the callback runs, so the caller gets the new value: the
                // first tap sends true, the second sends false.
                expanded = expanded.not()
                onShowRelevantCreators(expanded)
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 24dp icon is centred in the 32dp box by the Row's arrangement and alignment.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp, 24.dp)
        )
    }
}
