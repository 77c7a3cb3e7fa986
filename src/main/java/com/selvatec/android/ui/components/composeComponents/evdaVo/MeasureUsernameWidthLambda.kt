/*
 * Callback that stores the measured width of the username into usernameWidthDelegate, where later
 * reads pick it up.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

internal class MeasureUsernameWidthLambda(private val usernameWidthDelegate: MutableFloatState) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        usernameWidthDelegate.floatValue = coordinates.size.width.toFloat()
    }
}
