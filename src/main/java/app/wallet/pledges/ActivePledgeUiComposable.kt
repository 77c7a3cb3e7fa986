/*
 * Shows the user's active pledges as a paged list that can be pulled to refresh, driven by the
 * state flow of PledgesCacheViewModel. ActivePledgeListComposable collects that state and passes
 * the loading flag and emptiness to RefreshableListScreen. That screen shows either
 * EmptyPledgesScreen or a LazyColumn of ActivePledgeRow items. Each row's revoke button sends its
 * pledge id back up, and the list filters out empty ids before calling showDialogForRevoking.
 * Scrolling near the end of the list asks the view model for the next page.
 */
package app.wallet.pledges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.pledge.PledgesCacheViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welledor.sdk.R
import com.selvatec.android.data.money.ActivePledgesDomain
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.smallPositiveSquare
import com.selvatec.android.ui.theme.bigEmojiTypography
import com.selvatec.android.ui.theme.weAre8Typography

/**
 * Top-level list screen; the caller supplies the view model and decides what revoking a pledge
 * looks like.
 */
@Composable
 fun ActivePledgeListComposable(
    viewmodel:PledgesCacheViewModel,
    showDialogForRevoking:(String) -> Unit) {

    // Collection pauses while the lifecycle is below started, and every new state emission
    // recomposes this screen.
    val state by viewmodel.state.stateFlow.collectAsStateWithLifecycle()
    // Recomputed on every recomposition, so RefreshableListScreen switches between the empty and
    // content slots as soon as the list changes.
    val isTypeEmpty = state.listPledges.isEmpty()
RefreshableListScreen(
    false,
    onRefresh = { viewmodel.refresh() },
    isRefreshing = state.isLoading,
    emptyScreenCondition = isTypeEmpty,
    emptyScreenContent = {
        if (state.listPledges.isEmpty()) {
            // Nothing is drawn while a load is running, so the empty message does not flash during
            // the first fetch.
            if (!state.isLoading) {

                EmptyPledgesScreen(
                )
            }
        }
    },
    content = {
        LazyColumn(modifier = Modifier.fillMaxHeight()) {

            // Keys come from pledgeId, so a row stays tied to its pledge when the list reorders or
            // grows.
            items(
                count = state.listPledges.size, key = {
                    state.listPledges[it]?.pledgeId ?: ""
                }, itemContent = { index ->
                    // The list may change while items are still composed, so the item is looked up safely.
                    val pledge = state.listPledges.getOrNull(index)

                    if (pledge != null) {
                        ActivePledgeRow(
                            pledge,
                            actionOfButton = { id ->
                                if (id.isNotEmpty() || id.isNotBlank()) {
                                    // The checks reduce to a non-empty test, so the empty id that
                                    // ActivePledgeRow sends for a null pledgeId never opens the
                                    // dialog.
                                    showDialogForRevoking(id)
                                }
                            })
                    }

                    // Loads the next page once the item ten places before the end is shown.
                    LaunchedEffect(key1 = index, state.listPledges.size) {
                        // With 25 pledges, this fires when index 15 is composed. Because the
                        // effect is keyed on the list size, the check runs again after a page
                        // arrives. With fewer than 10 items the target index is negative, so this
                        // never loads more.
                        if (state.listPledges.isNotEmpty() && index == state.listPledges.size - 10) {
                            viewmodel.loadNextPage()
                        }
                    }
                }
            )
        }
    },
)

}


/**
 * Fixed 96dp row with three parts: a round logo on the left, a name/date/button column that takes
 * the spare width, and an amount/status column aligned to the end.
 */
@Composable
fun ActivePledgeRow(
    data:ActivePledgesDomain,
    actionOfButton: (String) -> Unit){

    val context =LocalContext.current
    // Keyed on the logo URI, so the image request is rebuilt only when that URI changes, not on
    // every recomposition.
    val request = remember(data.charityLogoUri) {
        ImageRequest.Builder(context).data(data.charityLogoUri).crossfade(false).build()
    }
    Row(
        modifier = Modifier
            .height(96.dp)
            .background(colorResource(id = R.color.white))
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        /** Mini Image Left */
        Box(
            contentAlignment = Alignment.BottomStart,
        ) {
            // Shows the placeholder face until the logo loads. A null content description marks
            // the image as decorative.
            AsyncImage(
                model = request,
                placeholder = painterResource(id = R.drawable.ic_placeholder_face),
                contentDescription = null, modifier = Modifier
                    .padding(end = 16.dp)
                    .size(48.dp)
                    .clip(CircleShape)
            )
        }

        /** Charity name, date and revoke button */
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null name, date or amount is shown as empty text rather than hiding the field.
            Text(
                text = data.charityName ?: "",
                modifier = Modifier.padding(end = 8.dp),
                color = colorResource(id = R.color.new_black),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = weAre8Typography.titleMedium,

                )
            Text(
                text = data.createdDate ?: "",
                modifier = Modifier.padding(end = 8.dp, bottom = 8.dp),
                color = colorResource(id = R.color.secondary_text_colour),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = weAre8Typography.bodySmall,

                )

            // Tapping sends pledgeId, or an empty string when it is null, to actionOfButton.
            smallPositiveSquare(
                modifier = Modifier.padding(bottom = 8.dp),
                stringIdResource = R.string.revoke_pledges,
            ) {
                actionOfButton(data.pledgeId ?: "")
            }
        }

        /** The amount and status */
        Column(
            modifier = Modifier.padding(end = 8.dp),
            horizontalAlignment = Alignment.End,
        ) {

            Text(
                text = data.pledgeAmount ?: "",
                color = colorResource(id = R.color.secondary_text_colour),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = weAre8Typography.titleMedium,

                )
            Text(
                text = data.statusId?.let { context.getString(it) } ?: "",
                color = colorResource(id = R.color.secondary_text_colour),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = weAre8Typography.labelSmall,

                )
        }}
}

/**
 * Placeholder content shown only when the list is empty and not loading: an emoji, a headline and
 * a secondary message stacked from the top.
 */
@Composable
fun EmptyPledgesScreen(){

    val context =LocalContext.current

    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        /**
         * Emoji Smiley
         */
        Text(
            text = context.getString(R.string.emoji_laugh),

            style = bigEmojiTypography()
        )
        // Headline in the primary colour; the message below uses the secondary text colour.
        Text(
            text = context.getString(R.string.new_to_weare_eight),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(id = R.color.new_black),
            style = weAre8Typography.bodyLarge,

            )
        Text(
            text = context.getString(R.string.we_are_glad),
            color = colorResource(id = R.color.secondary_text_colour),
            overflow = TextOverflow.Ellipsis,
            style = weAre8Typography.bodyMedium,

            )

    }

}
