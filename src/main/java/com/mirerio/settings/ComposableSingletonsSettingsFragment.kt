/*
 * Holds a composable lambda that draws a labelled switch tied to SDKEventUtil.testWSIsEnabled,
 * keeping a remembered local copy so the switch redraws when toggled.
 */
package com.mirerio.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.selvatec.android.analytics.SDKEventUtil
import com.selvatec.android.ui.components.composeComponents.CustomSwitch

object ComposableSingletonsSettingsFragment {
    // Switch that toggles websocket logging
    internal var `lambda_1`: @Composable () -> Unit = {
        var enableCheck by remember {
            // Read once from the global flag; later outside changes to that flag do not move the
            // switch.
            mutableStateOf(SDKEventUtil.testWSIsEnabled)
        }
        CustomSwitch(
            checked = enableCheck,
            onCheckedChange = {
                SDKEventUtil.testWSIsEnabled = it
                enableCheck = it
            },
            textLabel = "Enable websocket logging"
        )
    }
}
