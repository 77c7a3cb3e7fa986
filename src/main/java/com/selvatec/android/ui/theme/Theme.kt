/*
 * The app's Compose theme: Material 3 with the app's typography and colours.
 */
package com.selvatec.android.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

private val WeAre8Colors = lightColorScheme(
    primary = selectedRadioButton,
    secondary = primaryDaisy500,
    onBackground = newBlack,
    onSurface = newBlack,
)

@Composable
fun WeAre8Theme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = WeAre8Colors, typography = WeAre8Typography, content = content)
}
