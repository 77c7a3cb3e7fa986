/*
 * Maps a page of reply items into domain posts and hands them to the view model. Null items, and
 * items whose conversion gives null, are dropped. Each kept post is marked as replying to the
 * current post id and author, with "" when no current post is loaded.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixReply
import com.selvatec.android.data.ralreRix.SingleRalreRixFeedDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Class that handles the http data
 */
internal class RalreRixFeedItemsHandler(
    private val viewModel: SingleRalreRixViewModel,
    private val searchQuery: String
) : FlowCollector<SingleRalreRixFeedDto> {

    override suspend fun emit(
        data: SingleRalreRixFeedDto,
    ) {
        val result = data.items?.mapNotNull {
            it?.convertToRalreRixDomain()?.copy(
                reply = RalreRixReply(
                    viewModel.ralreRixIds.ralreRixId,
                    viewModel.ralreRixDomain?.profile?.id ?: "",
                    viewModel.ralreRixDomain?.profile?.username ?: ""
                )
            )

        } ?: emptyList()


        // A non-empty search query marks the page as a search result; isRefresh is always false
        // here.
        viewModel.updateStateAfterHttpCall(result, searchQuery.isNotEmpty(), data.continuationToken ?: "", refresh = false)
    }

}
