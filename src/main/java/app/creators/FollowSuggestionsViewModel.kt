/*
 * Turns follow, block and error events on a creator-suggestions screen into updates of its UI
 * state, using small function objects. Callback classes hold a request user id. When invoked, they
 * either update the session's social-request records, reset the event and refresh the content, or
 * launch a coroutine in viewModelScope that reports an error string. ReactionsCombiner joins a
 * loaded reactions response with a suggested-creators resource, clears two invalidation flags,
 * appends the creators to the current rows and writes the result into both viewState and _state.
 * Several stateless objects map a CreatorsUiState to a copy with a few fields changed, so they can
 * be passed to update calls.
 */
package app.creators

import com.welledor.sdk.R
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.EventUserRow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import uistate.LoadState2
import uistate.CreatorsUiState

class FollowSuggestionsViewModel : ViewModel() {

    /**
     * Callback for a finished list change; it keeps the user id the request concerned and the list
     * that was shown before the change.
     */
    inner class ListUpdateHandler(
        private val requestUser: String,
        private val list: List<UserRow>,
    ) : (List<UserRow>) -> Unit {
        override fun invoke(updatedList: List<UserRow>) {
            // The session request record is touched only when more than one social list is active;
            // setEventNone runs before updateContent, so the content update sees the event already
            // cleared.
            if (SessionSocialRequests.isThereMoreThanOneSocialList())
                SessionSocialRequests.notFriendRequestUser(requestUser)
            setEventNone()
            updateContent(updatedList, list)
        }
    }

    /**
     * Shared callback that does nothing, for actions that need no follow-up.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    private inner class BlockUserOnError(
        private val requestUser: String,
    ) : (Throwable) -> Unit {
        /**
         * The user is added to BlockCache before the message goes out, and sendError runs inside a
         * launched coroutine because this callback does not suspend.
         */
        override fun invoke(it: Throwable) {
            BlockCache.addBlock(requestUser)
            viewModelScope.launch {
                sendError(getActionBlockedString())
            }
        }
    }

    /**
     * Clears the loading flags and empties the continuation token, so the failed state carries no
     * token for a next page.
     */
    object ErrorStateUpdater : (CreatorsUiState) -> CreatorsUiState {
        override fun invoke(it: CreatorsUiState): CreatorsUiState =
            it.copy(
                loadState = LoadState2.Error,
                isContentLoading = false,
                isReloading = false,
                messageError = R.string.error_something_wrong,
                continuationToken = "",
            )
    }

    private class FollowRequestAction(
        private val requestUser: String
    ) : () -> Unit {
        /**
         * Records the follow request only when more than one social list is active; otherwise
         * invoking this does nothing.
         */
        override fun invoke() {
            if (SessionSocialRequests.isThereMoreThanOneSocialList())
                SessionSocialRequests.followRequest(requestUser)
        }
    }

    /**
     * Sends the same action-blocked message as BlockUserOnError but leaves BlockCache untouched.
     */
    private inner class SendErrorLauncher : () -> Unit {
        override fun invoke() {
            viewModelScope.launch {
                val s = getActionBlockedString()
                sendError(s)
            }
        }
    }

    inner class ErrorMessageHandler : (String) -> Unit {
        override fun invoke(mess: String) {
            viewModelScope.launch {
                sendError(mess)
            }
        }
    }

    /**
     * Sets only isRefreshing on a copy of the state.
     */
    private object StateFlagSetter : Function1<CreatorsUiState, CreatorsUiState> {
        override fun invoke(it: CreatorsUiState): CreatorsUiState =
            it.copy(isRefreshing = true)
    }

    /**
     * Sets only isReloading to true on a copy of the state.
     */
    private object StateFlagClearer : Function1<CreatorsUiState, CreatorsUiState> {
        override fun invoke(it: CreatorsUiState): CreatorsUiState =
            it.copy(isReloading = true)
    }

    private val ErrorCatchCoroutine = object {
        suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {}
    }

    private inner class ReactionsCombiner {
        /**
         * Returns null when the reactions resource holds no data and Unit otherwise; the two
         * invalidation flags are cleared in both cases, before anything is checked.
         */
        suspend fun invoke(loadedResource: Resource<SReactionsResponse>, creatorsResource: Resource<SuggestedCreatorsDto>): Unit? {
            refreshFlags.setInvalidateMyFollowingList(false)
            refreshFlags.setInvalidateCreatorsSuggestions(false)
            val response = loadedResource.data
            if (response != null) {
                setPagesOf(response.pages)
                if (creatorsResource is Resource.Success) {
                    val dto = creatorsResource.data
                    val rows = mapResponseRows(response)
                    // The count of mapped reaction rows is stored as pages, so 12 mapped rows with
                    // 5 creators gives pages = 12.
                    val startingOffset = rows.size
                    val creators = dto?.data?.mapNotNull { it?.convertToUserRow() } ?: emptyList()
                    // New creators are appended after the rows already in view state, so repeated
                    // loads accumulate rows.
                    val results = ArrayList<UserRow>(viewState.stateCurrentValue.rows).apply { addAll(creators) }
                    viewState.updateState(
                        ContentStateUpdater(
                            rows = results,
                            response = response,
                            dto = dto,
                            creators = creators,
                            existing = rows,
                            offset = startingOffset
                        )
                    )
                    _state.update {
                        it.copy(
                            event = EventUserRow.NONE,
                            existingUsers = rows.filterIsInstance<UserRow>(),
                        )
                    }
                } else if (creatorsResource !is Resource.Loading) {
                    creatorsResource is Resource.Error
                }
                return Unit
            }
            return null
        }

        private inner class ContentStateUpdater(
            private val rows: List<UserRow>,
            private val response: SReactionsResponse,
            private val dto: SuggestedCreatorsDto?,
            private val creators: List<UserRow>,
            private val existing: List<Any?>,
            private val offset: Int,
        ) : (CreatorsUiState) -> CreatorsUiState {
            override fun invoke(it: CreatorsUiState): CreatorsUiState {
                // A pageOf of zero marks the first load as ItemsLoaded; any other page reports
                // LoadMore.
                val loadState = if (pageOf == 0) LoadState2.ItemsLoaded else LoadState2.LoadMore
                // Keeps the first row for each id, so current rows [a, b] plus creators [b, c]
                // become [a, b, c].
                val dedupedRows = rows.distinctBy(UserRow::id)
                // The continuation token becomes an empty string when the creators dto is null.
                return it.copy(
                    loadState = loadState,
                    isContentLoading = false,
                    isReloading = false,
                    totalRows = response.total,
                    existingRows = existing,
                    rows = dedupedRows,
                    pages = offset,
                    continuationToken = dto?.continuationToken ?: "",
                    hasCreators = creators.isNotEmpty(),
                )
            }
        }
    }

    /**
     * Holds a fixed message so it can be sent later from a suspending call.
     */
    private inner class SendMessageCoroutine(
        private val message: String
    ) {
        suspend fun run() {
            sendError(message)
        }
    }

    private object EmptySuggestedCreatorsFallback {
        /**
         * Replaces a failure with a single success holding no creators and an empty token, so a
         * combined flow still gets a creators value when suggestions fail.
         */
        suspend fun invoke(collector: FlowCollector<Resource<SuggestedCreatorsDto>>, error: Throwable) {
            collector.emitAll(flowOf(Resource.Success(SuggestedCreatorsDto(emptyList(), ""))))
        }
    }

    private object ErrorCatchHandler {
        suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {}
    }

    private inner class SuggestedCreatorsEmitter(
        private val collector: FlowCollector<Resource<SuggestedCreatorsDto>>
    ) {
        suspend fun run() {
            // Emits an empty creator list but keeps the current continuation token, unlike the
            // fallback above, which empties it.
            val emptyResource = Resource.Success(SuggestedCreatorsDto(emptyList(), viewState.stateCurrentValue.continuationToken))
            collector.emit(emptyResource)
        }
    }
}
