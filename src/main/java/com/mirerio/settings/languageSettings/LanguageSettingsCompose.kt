/*
 * Renders a vertical list of language rows, each showing the display name and a radio button, and
 * reports the tapped language's locale string to the caller. No selection state is held here: the
 * caller passes the currently selected locale and must recompose with a new value after onClick
 * for the checked radio to move.
 */
package com.mirerio.settings.languageSettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.theme.selectedRadioButton
import com.selvatec.android.ui.theme.titleSecondary
import com.selvatec.android.ui.theme.unselectedRadioButton

@Composable
fun LanguageSettingsCompose(languages : List<LanguageCustom>,selected:String,onClick:(String) -> Unit) {
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each entry becomes one full-width row, and an empty list renders an empty column.
        languages.forEach {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .clickable {
                    // The whole row is clickable, so tapping the name also selects it, and the
                    // callback receives languageLocal rather than the name.
                    onClick(it.languageLocal)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = it.languageName,
                    color = colorResource(R.color.new_black),
                    style = titleSecondary()
                )
                // The button is checked only when selected exactly equals this entry's locale
                // string, so entries sharing a locale would all show checked.
                RadioButton(
                    selected = selected== it.languageLocal,
                    onClick = {
                        onClick(it.languageLocal)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = selectedRadioButton,
                        unselectedColor = unselectedRadioButton
                    )
                )
            }
        }
    }
}
