/*
 * Callback that records two values derived from the received coordinates into the delegates it was
 * built with.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class MeasureWidthLambda(
    private val localDensity: Density,
    private val availableWidthDelegate: MutableFloatState,
    private val columnHeightDpDelegate: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        availableWidthDelegate.floatValue = coordinates.size.width.toFloat()
        // Unlike the first value, this one passes through localDensity.toDp before it is stored in
        // columnHeightDpDelegate.
        columnHeightDpDelegate.value = with(localDensity) { coordinates.size.height.toDp() }
    }
}
