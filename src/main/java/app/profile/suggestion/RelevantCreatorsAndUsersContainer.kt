/*
 * Renders a two-column lazy grid of suggested users: a full-width row holding an optional sync
 * banner and a creators header, then creator cards, then a second full-width header row and
 * suggested-user cards. Every click goes through the single action callback as an event, an
 * optional user id and a flag. The flag is true for the creators section and false for the banner
 * and the suggested section. Both header rows are always emitted, so an empty list still leaves an
 * empty Column in its row.
 */
package app.profile.suggestion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.profile.relevant.SuggestionType
import model.RelevantCreatorItem as RelevantUser
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.SyncBanner
import suggestions.SuggestionRefresh
import suggestions.SuggestionEvent
import suggestions.SyncContacts

/** A tap on the grid: the event, the user's id if a card's, and whether it is the creators' section. */
typealias RefreshableContentFunction = (SuggestionEvent, String?, Boolean) -> Unit

/**
 * Cards are added by index with no keys, so they are matched to grid slots by position rather than
 * by user.
 */
@Composable
fun RelevantCreatorsAndUsersContainer(
    showSyncBanner: Boolean,
    listOfCreators: List<RelevantUser>,
    listSuggestedCitizes: List<RelevantUser>,
    action: RefreshableContentFunction,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2)
    ) {
        // maxLineSpan makes this row take both columns instead of a single cell.
        item(key = "title", span = { GridItemSpan(maxLineSpan) }) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Banner clicks carry no user id.
                if (showSyncBanner) SyncBanner(goSync = { action(SyncContacts, null, false) })

                if (listOfCreators.isNotEmpty()) {
                    RelevantUsersComposables.Header(
                        R.string.top_creators,
                        onClick = { _, _ ->
                            action(SuggestionRefresh, null, true)
                        }
                    )
                }
            }
        }
        // Each card fills one of the two cells and forwards its own event and user id, tagged with
        // the creators flag.
        items(listOfCreators.size) { index ->
            UserSuggestion(
                modifier = Modifier
                    .background(Color.White)
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(224.dp),
                user = listOfCreators[index],
                suggestionType = SuggestionType.RelevantCreator,
                event = { relevantUsersEvent, userId ->
                    action(relevantUsersEvent, userId, true)
                }
            )
        }

        // Keeps the next header on its own row when the creators fill an odd number of cells
        if (listOfCreators.size % 2 != 0)
            // With three creators, cards fill row one and the first cell of row two, and this
            // spacer takes the second cell.
            item(key = "spacer") { Spacer(modifier = Modifier) }

        item(key = "title2", span = { GridItemSpan(maxLineSpan) }) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (listSuggestedCitizes.isNotEmpty()) {
                    RelevantUsersComposables.Header(
                        R.string.suggested_citizens,
                        onClick = { _, _ ->
                            action(SuggestionRefresh, null, false)
                        }
                    )
                }
            }
        }
        // Built the same way as the creator cards, but clicks are tagged with false.
        items(listSuggestedCitizes.size) { index ->
            UserSuggestion(
                modifier = Modifier
                    .background(Color.White)
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(224.dp),
                user = listSuggestedCitizes[index],
                suggestionType = SuggestionType.RelevantCitizen,
                event = { relevantUsersEvent, userId ->
                    action(relevantUsersEvent, userId, false)
                }
            )
        }
    }
}
