/*
 * Drives the main flow-post feed screen: all screen state lives in ralreRixStateWrapper, which the
 * base class also reads and writes. On construction it restores the saved continuation token, then
 * refreshes or reloads depending on how old the cached feed is. loadRalreRixFeed fetches one page,
 * saves the new token and timestamp to preferences, and passes mapped, de-duplicated posts to the
 * base class's updateStateAfterHttpCall. appealRalreRix marks a post as appealed in both the
 * temporary and main lists.
 */
package ralrerix.feed

import androidx.lifecycle.viewModelScope
import com.welledor.sdk.R
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsMainFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.GetRalreRixOnMainFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteSomeSocialDataOfFlowPostsUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.GetLocallyOrHttpSocialDataRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.LikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.RepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnlikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnrepostRalreRixUseCase
import com.selvatec.android.app.delegations.RalreRixFeedCommonViewModel
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.RalreRixViewModelDelegationImpl
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.extension.updateFlowItem
import com.selvatec.android.ui.social.appeal.AppealRalreRixUseCase
import com.selvatec.android.utils.ViewState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RalreRixFeedViewModel(
    private val flowVMDelegImp: RalreRixViewModelDelegationImpl,
    private val preferencesInteractor: IPreferencesInteractor,
    private val getRalreRixFeedUseCase: GetRalreRixOnMainFeedUseCase,
    private val getSocialDataRalreRix: GetLocallyOrHttpSocialDataRalreRixUseCase,
    deleteSocialDataOfFlowPosts: DeleteSomeSocialDataOfFlowPostsUseCase,
    private val unlikeRalreRixUseCase: UnlikeRalreRixUseCase,
    private val likeRalreRixUseCase: LikeRalreRixUseCase,
    private val deleteFlowPostsMainFeed: DeleteFlowPostsMainFeedUseCase,
    private val appealRalreRixUseCase: AppealRalreRixUseCase,
    private val preferencesCache: IPreferencesCacheInteractor,
    private val repostRalreRix: RepostRalreRixUseCase,
    private val unrepostRalreRix: UnrepostRalreRixUseCase,
    private val getProfileImpl: GetProfileImpl
) : RalreRixFeedCommonViewModel(
    TypeOfRalreRixFeed.MainFeed,
    flowVMDelegImp,
    unlikeRalreRixUseCase,
    likeRalreRixUseCase,
    deleteSocialDataOfFlowPosts,
    getSocialDataRalreRix,
    null,
    preferencesInteractor,
    preferencesCache,
    deleteFlowPostsMainFeed,
    repostRalreRix,
    unrepostRalreRix,
    getProfileImpl
) {
    /**
     * Overridden so the base class works on this instance; it starts from a default
     * RalreRixFeedState.
     */
    override val ralreRixStateWrapper: ViewState<RalreRixFeedState> =
        ViewState(RalreRixFeedState())

    /**
     * Uncaught exceptions from the coroutine it is attached to arrive here and are only printed,
     * rather than going to the thread's default handler.
     */
    private class PrintingExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * On success the post with flowId is marked in both temporaryFlowPosts and itemsFlowFeed, so
     * either list shows the appeal; on failure only an error event and message are set.
     */
    fun appealRalreRix(flowId: String, isRestrictionAppeal: Boolean) {
        viewModelScope.launch(Dispatchers.IO + PrintingExceptionHandler()) {
            appealRalreRixUseCase.invoke(flowId)
                .catch {
                    ralreRixStateWrapper.updateState {
                        it.copy(
                            eventName = RalreRixEvent.ErrorMessage,
                            message = R.string.request_error
                        )
                    }
                }
                .collectLatest {
                    ralreRixStateWrapper.updateState {
                        it.copy(
                            eventName = RalreRixEvent.SuccessMessage,
                            temporaryFlowPosts = it.temporaryFlowPosts.updateFlowItem(flowId) {
                                item -> item.markAppealed(isRestrictionAppeal)
                            },
                            itemsFlowFeed = it.itemsFlowFeed.updateFlowItem(flowId) {
                                item -> item.markAppealed(isRestrictionAppeal)
                            },
                            message = R.string.appeal_sent
                        )
                    }
                }
        }
    }

    /**
     * Exactly one field changes: with true, reportDecision becomes RestrictionAppealed and
     * moderationDecision is kept; with false, moderationDecision becomes RejectionAppealed and
     * reportDecision is kept.
     */
    private fun RalreRixDomain.markAppealed(isRestrictionAppeal: Boolean): RalreRixDomain {
        return copy(
            reportDecision = if (isRestrictionAppeal) ReportDecision.RestrictionAppealed else reportDecision,
            moderationDecision = if (!isRestrictionAppeal) ModerationDecision.RejectionAppealed else moderationDecision
        )
    }

    // True until the first feed load has completed.
    private var firstLoad = true

    /**
     * The token must be in state before any load starts, because loadRalreRixFeed reads it from
     * state; a missing saved token becomes an empty string.
     */
    init {
        ralreRixStateWrapper.updateState {
            it.copy(
                eventName = RalreRixEvent.None,
                continuationToken = preferencesInteractor.flowsMainFeedContinuationToken?:""
            )
        }

        // A stale cache goes through refreshFlowFeed; otherwise reloadRalreRixFeed clears
        // firstLoad, so the load continues from the restored token.
        if(isFeedCacheExpired()){
            refreshFlowFeed()
        } else{
            reloadRalreRixFeed()
        }
    }
    /**
     * A missing influencer id comes back as an empty string, never null.
     */
    fun getInfluencerIdOrEmpty(): String = preferencesInteractor.influencerId ?: ""

    /**
     * Removes all FlowPosts belonging to the given influencer from the current feed.
     */
    fun removeInfluencerPosts(influencerId: String) {
        // Only itemsFlowFeed is filtered. ListIsEmpty is emitted only when this list and
        // temporaryFlowPosts are both empty; for example, removing the last feed post while one
        // temporary post remains gives Loaded.
        val updatedList = ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.filterNot {
            it.profile.id == influencerId
        }
        ralreRixStateWrapper.updateState {
            it.copy(
                itemsFlowFeed = updatedList,
                eventName = if (updatedList.isEmpty() && ralreRixStateWrapper.stateCurrentValue.temporaryFlowPosts
                        .isEmpty()
                ) {
                    RalreRixEvent.ListIsEmpty
                } else {
                    RalreRixEvent.Loaded
                }
            )
        }
    }

    /**
     * Cancelling the previous job keeps only one page request running, so an older response cannot
     * overwrite a newer one.
     */
    override fun loadRalreRixFeed(isPullToRefresh: Boolean) {
        startLoading()
        getJobRalreRixFeed()?.cancel()
        setJobRalreRixFeed(viewModelScope.launch(Dispatchers.IO) {
            val continuationToken = ralreRixStateWrapper.stateCurrentValue.continuationToken
            // Captured before the request. For example, firstLoad false with token "abc" gives
            // true, while an empty token or a first load gives false.
            val currentStateIsNotFirstAndHasToken =
                !firstLoad && continuationToken.isNotEmpty()
            val nextFlowsFlow = getRalreRixFeedUseCase.invoke(
                continuationToken, firstLoad
            )
            nextFlowsFlow
                .catch { updateStateAfterHttpFailure() }
                .collectLatest {
                    // The timestamp is written only on non-first loads, so isFeedCacheExpired
                    // measures from the last such load.
                    if (!firstLoad) {
                        preferencesInteractor.flowsMainFeedLastTimestamp =
                            System.currentTimeMillis()
                    }

                    // Saved so the next launch can resume from this page; a null token is stored
                    // as an empty string.
                    preferencesInteractor.flowsMainFeedContinuationToken =
                        it.continuationToken ?: ""
                    // Null entries and entries that convert to null are dropped, and the first
                    // post for each flowId is kept; a null item list becomes an empty one.
                    updateStateAfterHttpCall(
                        it.feedItems?.mapNotNull { feed ->
                            feed?.convertToRalreRixDomain()
                        }?.distinctBy { flowPosts ->
                                flowPosts.flowId
                            } ?: listOf(),
                        currentStateIsNotFirstAndHasToken,
                        it.continuationToken ?: "",
                        isPullToRefresh
                    )
                }
            // Reached only after collection ends; if a newer load cancels this job first,
            // firstLoad keeps its value.
            firstLoad = false
        })
    }

    /**
     * Clearing firstLoad first makes the use case continue from the stored token rather than doing
     * a first load.
     */
    fun reloadRalreRixFeed() {
        firstLoad = false
        loadRalreRixFeed()
    }

    // The cached main feed is considered stale after ten minutes.
    fun isFeedCacheExpired(): Boolean {
        // The limit is 10 × 60 × 1000 = 600000 ms. A gap of 700000 ms counts as expired, while
        // exactly 600000 ms does not, because the check is strict.
        val diff =
            System.currentTimeMillis() - preferencesInteractor.flowsMainFeedLastTimestamp
        return diff > 10 * 60 * 1000
    }

    /**
     * Flips the flag on each call, so two calls in a row restore its earlier value.
     */
    fun toggleGoToFirstRalreRix() {
        ralreRixStateWrapper.updateState {
            it.copy(goToFirstRalreRix = !it.goToFirstRalreRix)
        }
    }
}
