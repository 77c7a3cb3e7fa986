/*
 * Draws one line under a flow post showing the creation time and date, followed by a bullet, the
 * abbreviated view count and a localized views label when the post has any views.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo.singleFlow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welledor.sdk.R
import com.selvatec.android.data.domain.DateRalreRix
import com.selvatec.android.ui.theme.bodyGrayText
import com.selvatec.android.ui.theme.weAre8Typography
import com.selvatec.android.utils.FormatUtils
import com.selvatec.android.utils.formatDateTime

@Composable
fun SingleFlowDateAndViewCountRow(
    creationDate: DateRalreRix,
    viewCount: Long
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start)
    {
        // formatDateTime's parts are joined with the time first, then a space, then the date.
        Text(text = formatDateTime(creationDate.date).let { "${it.time} ${it.date}" }
            ,style = bodyGrayText(), maxLines = 1)
        // A count of zero or less hides the whole view-count group, leaving only the date.
        if(viewCount>0) {
            Row {
                Text(text = " • ", style = bodyGrayText(), maxLines = 1)
                // The trailing space separates the number from the label, since each is its own
                // Text; the number has its own style between the gray texts.
                Text(text = FormatUtils.formatNumberForViewing(viewCount)+" ", style = weAre8Typography.bodySmall, maxLines = 1)
                Text(text = stringResource(R.string.views), style = bodyGrayText(), maxLines = 1)
            }
        }
    }
}
