/*
 * Shows a profile's love count as a label followed by the formatted number, and lets a positive
 * count open the love meter. When the count is zero or less, the row gets no click handler and the
 * number is drawn in the new_black_300 colour instead of ocean. The colour therefore signals
 * whether tapping does anything.
 */
package app.profile.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.welledor.sdk.R
import com.selvatec.android.ui.theme.bodyText
import com.selvatec.android.utils.FormatUtils

@Composable
fun velleRelCountContainer(
    loveCount: Long,
    onEvent: (ProfileViewEvent) -> Unit
) {
    // Remembered across recompositions and used with a null indication, so a tap shows no ripple.
    val interactionSource =  remember { MutableInteractionSource() }
   Row(
            modifier = (if (loveCount > 0) {
                Modifier.clickable(interactionSource = interactionSource,
                    indication = null,
                    onClick = remember(onEvent) {
                        { onEvent(ProfileViewEvent.OpenVelleRel) }
                    }
                )
            } else {
                // Zero or negative counts get a plain Modifier, so the row is not clickable at
                // all.
                Modifier
            })
            .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 2.dp)
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
       val textLove = stringResource(id = R.string.loves_count)
        Text(
            text = textLove,
            modifier = Modifier.padding(start = 5.dp),
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = bodyText()
        )
        // The colour test must match the clickable test above (loveCount > 0) so that the ocean
        // colour appears only when a tap opens the love meter.
        Text(
            text = FormatUtils.formatNumberForViewing(loveCount),
            color = if (loveCount > 0) colorResource(R.color.ocean)
            else colorResource(R.color.new_black_300),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = bodyText()
        )
    }
}
