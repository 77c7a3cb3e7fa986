/*
 * Draws a small horizontal bar, 36 by 4 dp, centred in a full-width box. The caller sets the box's
 * top and bottom padding, which default to 16 dp and 0 dp.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.welledor.sdk.R

@Composable
fun DragSheetIcon(top: Dp = 16.dp, bottom: Dp = 0.dp) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(top = top, bottom = bottom), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .size(36.dp, 4.dp)
                .background(
                    color = colorResource(R.color.new_black_light),
                    shape = RoundedCornerShape(20.dp)
                )
        )
    }
}
