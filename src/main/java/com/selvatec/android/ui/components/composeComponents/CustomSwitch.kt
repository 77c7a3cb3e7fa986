/*
 * Draws a full-width row with an optional label and a switch coloured from app resources. The
 * switch keeps no state of its own. The caller passes checked, and the toggle only moves if the
 * caller updates that value in onCheckedChange.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.welledor.sdk.R
import com.selvatec.android.ui.theme.body1
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun CustomSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, label: String = "") {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // With an empty label, which is the default, the Text is skipped and the row holds only
        // the switch at its start. Otherwise weight(1f) gives the label all the leftover width,
        // which pushes the switch to the end.
        if (label.isNotEmpty()) Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            style = weAre8Typography.body1
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = colorResource(R.color.green_switch),
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = colorResource(R.color.color_primary_dark),
            )
        )
    }
}
