/*
 * Draws a column with a header above a horizontal row of suggestion cards, and sends every user
 * action through one callback. The header, each card and the trailing empty state all receive that
 * callback, which takes a SuggestionEvent and an optional string. The empty state always passes
 * null as the string.
 */
package app.profile.suggestion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.profile.relevant.SuggestionType
import com.welledor.sdk.R
import model.RelevantCreatorItem
import suggestions.EmptySuggestionEvent
import suggestions.SuggestionEvent

object ProfileSuggestionRows {
    @Composable
    fun showSuggestionRow(
        suggestions: List<RelevantCreatorItem>,
        action: (SuggestionEvent, String?) -> Unit
    ) {
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RelevantUsersComposables.Header(R.string.discover_people, action)
            LazyRow {
                // Each card is built from suggestions[index], sized 150 by 224 dp on a light gray
                // background with 8 dp padding.
                items(suggestions.size) { index ->
                    UserSuggestion(modifier = Modifier
                        .background(Color.LightGray)
                        .padding(8.dp)
                        .width(150.dp)
                        .height(224.dp), user = suggestions[index], suggestionType = SuggestionType.RelevantCreator, event = action)
                }
                // The trailing item is always added but draws EmptyState only below 8 suggestions:
                // 3 suggestions show it, while 8 or more leave the slot empty.
                item {
                    if (suggestions.size < 8) {
                        EmptyState { action(EmptySuggestionEvent, null) }
                    }
                }
            }
        }
    }
}
