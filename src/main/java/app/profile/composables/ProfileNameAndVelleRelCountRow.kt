/*
 * Shows the profile name on a single ellipsized line beside the love meter count, with both
 * aligned to the bottom. The name's width is measured once after its first layout. If that width
 * exceeds 70% of the screen width in pixels, the next recomposition applies a fixed width modifier
 * in place of wrapContentWidth.
 */
package app.profile.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.selvatec.android.ui.theme.titleLargeTypography

@Composable
fun ProfileNameAndVelleRelCountRow(
    name: String,
    velleRelCount: Long,
    onEvent: (ProfileViewEvent) -> Unit
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // A value of 0 means the name has not been measured yet. Because it is Compose state, storing
    // the measurement triggers the recomposition that applies the cap.
    var nameRowWidth by remember { mutableFloatStateOf(0f) }

    // For example, a 400 dp screen at density 2.5 is 1000 px, and 70% of that gives a limit of
    // 700.
    val measuredVelleRelWidth = with(density) {
        screenWidthDp.dp.toPx() * .7f
    }.toInt()


    Row(
        modifier = Modifier.wrapContentWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = name,
            modifier = Modifier
                .padding(
                    start = 16.dp
                )
                .onGloballyPositioned { coordinates ->
                    if (nameRowWidth == 0f) {
                        // Only the first measurement is kept, so the narrower width after capping
                        // never replaces the unconstrained width that decided the cap.
                        nameRowWidth = coordinates.size.width.toFloat()
                    }
                }
                // Caps the name width once it was measured wider than the limit
                .then(
                    if (nameRowWidth > measuredVelleRelWidth.toFloat()) {
                        Modifier.width(with(density) { measuredVelleRelWidth.toDp() })
                    } else {
                        Modifier.wrapContentWidth()
                    }
                ),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = titleLargeTypography()
        )
        // Placed after the name, so it shifts right as the name grows until the cap applies.
        velleRelCountContainer(velleRelCount, onEvent)
    }


}
