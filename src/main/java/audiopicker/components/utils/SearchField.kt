/*
 * Renders a search input that reports its text to a callback in two ways: after typing pauses, and
 * at once when the search icon is tapped. The text lives in one remembered state. The text field
 * writes it, the placeholder and clear button read it, and a keyed effect watches it to debounce
 * reports. Focus on the field is copied into a second flag that, together with non-blank text,
 * decides whether the clear button appears. SearchField only forwards its callback to SearchBar.
 */
package audiopicker.components.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.selvatec.android.ui.theme.weAre8Typography
import com.selvatec.video_editor.R
import kotlinx.coroutines.delay

/**
 * The callback can receive the same text more than once, for example from a tap on the search icon
 * and again when the pending debounce finishes, so callers should tolerate repeated values.
 */
@Composable
fun SearchBar(onSearch: (String) -> Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current
    var searchText by remember { mutableStateOf("") }
    // Report the text once it has stayed unchanged for 400 ms
    LaunchedEffect(key1 = searchText) {
        // Because the effect is keyed on searchText, each keystroke cancels the running delay and
        // starts a new one. Typing "ja" then "jaz" 200 ms apart reports only "jaz", 400 ms after
        // the last key. It also runs on first composition, so the callback gets "" after 400 ms.
        delay(400)
        onSearch(searchText)
    }
    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Search input field
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Mirrors whether the text field holds focus. It starts false, so the clear button
                // stays hidden until the user taps into the field.
                var clearVisible by remember { mutableStateOf(false) }
                // Background image
                Image(
                    painter = painterResource(R.drawable.search_field),
                    contentDescription = null,
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                )

                // Row for button and text field
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start // Align at start
                ) {
                    // Search button
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.CenterVertically)
                            .clickable {
                                // Reports immediately without waiting for the debounce. The tap
                                // does not change searchText, so a pending delay still completes
                                // afterward and repeats the same text.
                                onSearch(searchText)
                                // The controller may be null, and hiding is then skipped.
                                keyboardController?.hide()
                            }
                    ) {
                        Image(
                            painter = painterResource(R.drawable.search_button),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterStart)
                        )
                    }

                    Box(
                        Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically)

                    ) {
                        // The placeholder sits in the same Box as the text field, drawn beneath
                        // it. It disappears as soon as the text is non-empty, so even a single
                        // space hides it.
                        if (searchText.isEmpty()) {
                            Box(modifier = Modifier.fillMaxHeight()) {
                                Text(
                                    text = "Search",
                                    modifier = Modifier.align(Alignment.CenterStart),
                                    color = colorResource(com.welledor.sdk.R.color.new_black_300),
                                    style = weAre8Typography.bodyMedium,
                                )
                            }
                        }
                        var textColor= Color.Black
                        // Every edit goes through onValueChange into searchText, which updates the
                        // placeholder and clear button and restarts the debounce effect.
                        BasicTextField(
                            value = searchText,
                            onValueChange = { searchText = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterStart)
                                .onFocusChanged {
                                    // Only focus is tracked here. Showing the clear button also
                                    // needs non-blank text, which is checked where the button is
                                    // placed.
                                    clearVisible = it.isFocused
                                },
                            textStyle = weAre8Typography.bodyMedium.copy(color = textColor),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = {
                                onSearch(searchText)
                                keyboardController?.hide()
                            }),
                            cursorBrush = SolidColor(textColor),
                        )
                    }

                    // Clear button
                    if (clearVisible && searchText.isNotBlank()) {
                        // Shown only while focused with non-blank text, so whitespace-only input
                        // gets no clear button. When present it takes 40 dp at the row's end and
                        // the weighted field shrinks to make room.
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.CenterVertically)
                                .clickable {
                                    // Clearing changes searchText, so the debounce effect restarts
                                    // and reports "" 400 ms later. No immediate callback is made
                                    // here.
                                    searchText = ""
                                    keyboardController?.hide()
                                }
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_clear_gray),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterStart)
                            )
                        }
                    }
                }

            }
        }
    }
}

@Composable
fun SearchField(
    onSearchTextChanged: (String) -> Unit
) {
    // Passes the callback straight through, so onSearchTextChanged gets debounced and submitted
    // text rather than every keystroke.
    SearchBar(onSearchTextChanged)
}
