/*
 * Callback that records the full-name measurement and then recomputes the showUsernameDelegate
 * flag from the three stored widths.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class ShowUsernameLambda(
    private val localDensity: Density,
    private val fullNameWidthDelegate: MutableFloatState,
    private val usernameWidthDelegate: MutableFloatState,
    private val availableWidthDelegate: MutableFloatState,
    private val showUsernameDelegate: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // This write must come before the comparison, because the comparison reads the value back
        // from this delegate rather than using it directly.
        fullNameWidthDelegate.floatValue = coordinates.size.width.toFloat()
        // Example: full name 100, username 80, spacing 4 and available 300 give 184 < 220, so the
        // flag is true.
        val spaceBetweenWidth = with(localDensity) { 2f.dp.roundToPx() }
        // The username is shown only if it fits next to the full name in the available width
        showUsernameDelegate.value =
            fullNameWidthDelegate.floatValue + usernameWidthDelegate.floatValue +
                    spaceBetweenWidth < availableWidthDelegate.floatValue - 24 - 56
    }
}
