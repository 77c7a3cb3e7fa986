/*
 * The colours that screens name directly in Compose. The matching XML colours (new_black,
 * secondary_text_colour, white ...) sit in res/values/colors_ui.xml.
 */
package com.selvatec.android.ui.theme

import androidx.compose.ui.graphics.Color

val newBlack = Color(0xFF1C1C1E)
val secondaryColor = Color(0xFF6B7280)
val selectedRadioButton = Color(0xFF1E5BD8)
@get:JvmName("getSelectedRadioButtonText")
val SelectedRadioButton = selectedRadioButton
val unselectedRadioButton = Color(0xFFB8BEC9)
val accentOceanTransparent400 = Color(0x661E5BD8)
val primaryDaisy200 = Color(0xFFFFE89A)
val primaryDaisy500 = Color(0xFFFFC800)
