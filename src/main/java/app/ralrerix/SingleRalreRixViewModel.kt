/*
 * Holds the state of one flow post screen: the post, its chain of parent posts and its paged
 * replies, kept in a ViewState of SingleRalreRixState next to the inherited ralreRixStateWrapper.
 * setRalreRixData seeds the ids and posts, then starts a load and a translation. loadRalreRixFeed
 * uses the continuation token to choose between fetching the post itself and fetching the next
 * page of replies. Likes, edits, removals and moderation or report changes go through reducers
 * that update both state holders. Results and errors from use-case flows go to handler objects
 * that receive this view model.
 */
package app.ralrerix

import usecase.GetSingleFlowPostRepliesUseCase
import usecase.GetSingleFlowPostUseCase
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonUseCases.ralreRix.GetRalreRixTranslationUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsOnProfileUseCase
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
import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.data.ralreRix.FlowPostsIds
import com.selvatec.android.ui.social.appeal.AppealRalreRixUseCase
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Manages state data for a single flow post feed and its replies.
 *
 * This [RalreRixFeedCommonViewModel] loads and stores the flow post along with its parents and
 * replies. It interacts with use cases for fetching, liking, deleting, and translating flow posts,
 * and exposes its view state for UI consumption.
 */
class SingleRalreRixViewModel(
    private val flowVMDelegImpl: RalreRixViewModelDelegationImpl,
    private val getSingleRalreRixUseCase: GetSingleFlowPostUseCase,
    private val getSingleRalreRixRepliesUseCase: GetSingleFlowPostRepliesUseCase,
    private val preferencesInteractor: IPreferencesInteractor,
    private val getLocalSocialDataRalreRix: GetLocallyOrHttpSocialDataRalreRixUseCase,
    private val deleteSomeSocialDataOfFlowPosts: DeleteSomeSocialDataOfFlowPostsUseCase,
    deleteFlowPostsOnProfile: DeleteFlowPostsOnProfileUseCase,
    private val unlikeRalreRixUseCase: UnlikeRalreRixUseCase,
    private val likeARalreRixUseCase: LikeRalreRixUseCase,
    internal val appealRalreRixUseCase: AppealRalreRixUseCase,
    private val preferencesCache: IPreferencesCacheInteractor,
    private val repostRalreRix: RepostRalreRixUseCase,
    private val unrepostRalreRix: UnrepostRalreRixUseCase,
    private val getRalreRixTranslationUseCase: GetRalreRixTranslationUseCase,
    private val getProfileImpl: GetProfileImpl
) : RalreRixFeedCommonViewModel(
    TypeOfRalreRixFeed.SingleRalreRix,
    flowVMDelegImpl,
    unlikeRalreRixUseCase,
    likeARalreRixUseCase,
    deleteSomeSocialDataOfFlowPosts,
    getLocalSocialDataRalreRix,
    deleteFlowPostsOnProfile,
    preferencesInteractor,
    preferencesCache,
    null,
    repostRalreRix,
    unrepostRalreRix,
    getProfileImpl
) {

    /**
     * Because this is a getter, it reads _feedState only when accessed, so declaring the backing
     * field below it is fine.
     */
    val feedState: ViewState<SingleRalreRixState>
        get() = _feedState

    private val _feedState = ViewState(
        SingleRalreRixState()
    )
    /**
     * Holds the latest load started by loadRalreRixFeed, so that load can be cancelled before the
     * next one starts.
     */
    private var feedLoadJob: Job? = null
    /**
     * Every read goes to the current state value, so it reflects the most recent updateState call.
     */
    val ralreRixDomains: List<RalreRixDomain>
        get() = _feedState.stateCurrentValue.parents
    val ralreRixIds: FlowPostsIds
        get() = _feedState.stateCurrentValue.singleRalreRixIds

    val ralreRixDomain: RalreRixDomain?
        get() = _feedState.stateCurrentValue.singleRalreRix

    /**
     * Falls back to an empty string when the preferences hold no influencer id.
     */
    val influencerId: String
        get() = preferencesInteractor.influencerId ?: ""

    val userSelectedLocale: String
        get() = preferencesInteractor.safeUserSelectedLocale

    /**
     * Runs in viewModelScope apart from feedLoadJob, so starting a new feed load does not cancel a
     * translation. It waits for the post to be in the state, as the translation attaches to it.
     * Results go to TranslationResultCoroutine and errors go to UpdateErrorCoroutine.
     */
    private fun translateRalreRix(id: String) {
        viewModelScope.launch {
            _feedState.stateFlow.first { it.singleRalreRix != null }
            getRalreRixTranslationUseCase(id, userSelectedLocale)
                .catch(UpdateErrorCoroutine(this@SingleRalreRixViewModel))
                .collect(TranslationResultCoroutine(this@SingleRalreRixViewModel))
        }
    }

    private suspend fun loadRalreRix(refresh: Boolean) {
        // A non-blank originalPostId takes precedence. For example, originalPostId "" with
        // ralreRixId "p1" fetches p1, while originalPostId "o1" fetches o1.
        val postId = ralreRixIds.originalPostId.takeIf { it.isNotBlank() } ?: ralreRixIds.ralreRixId
        getSingleRalreRixUseCase(postId)
            .catch(ClearRalreRixErrorCoroutine(this))
            .collect(SingleRalreRixResultHandler(this, refresh))
    }

    private suspend fun loadReplies() {
        // Replies are always requested for ralreRixId, never originalPostId. The same token is
        // handed to RalreRixFeedItemsHandler together with each result.
        val token = ralreRixStateWrapper.stateCurrentValue.continuationToken
        getSingleRalreRixRepliesUseCase(ralreRixIds.ralreRixId, token)
            .catch(HttpFailureHandler(this))
            .collect(RalreRixFeedItemsHandler(this, token))
    }

    private fun updateStateOfLike(id: String, liked: Boolean) {
        // Only an id equal to ralreRixId counts as the main post and goes to PostLikeReducer. Any
        // other id, including an originalPostId, goes to LikeFlowItemReducer.
        val isPostLike = id == ralreRixIds.ralreRixId
        val updater = if (isPostLike) {
            PostLikeReducer(liked)
        } else {
            LikeFlowItemReducer(id, liked)
        }
        // Only _feedState changes here. The overriding like and unlike methods then call super for
        // the inherited handling.
        _feedState.updateState(updater)
    }

    internal fun updateFeedAndRalreRixState(
        ralreRixId: String,
        updateType: RalreRixDetailEvent = RalreRixDetailEvent.None,
        event: RalreRixEvent = RalreRixEvent.None,
        action: (RalreRixDomain) -> RalreRixDomain
    ) {
        // The same action is applied twice: once to _feedState with updateType, then to
        // ralreRixStateWrapper with event. It must therefore give the same result each time it
        // runs.
        _feedState.updateState(FeedStateUpdateReducer(updateType, ralreRixId, action))
        ralreRixStateWrapper.updateState(
            RalreRixStateUpdateReducer(ralreRixId, event, action)
        )
    }

    internal suspend fun updateSocialDataLocally(
        currentRalreRixDomain: RalreRixDomain?,
        parentRalreRixDomains: List<RalreRixDomain>
    ) {
        // Parents are added with their flowId as both ids. For example, main post p1 with parents
        // a and b gives the list [ralreRixIds, (a,a), (b,b)] and authors {p1, a, b}. The main
        // author is "" when currentRalreRixDomain or its profile is null. A repeated flowId
        // overwrites its map entry but adds another list entry.
        val ralreRixFamilyIds = mutableListOf(ralreRixIds)
        val authorIds = mutableMapOf(
            ralreRixIds.ralreRixId to (currentRalreRixDomain?.profile?.id ?: "")
        )

        parentRalreRixDomains.forEach { domain ->
            ralreRixFamilyIds.add(FlowPostsIds(domain.flowId, domain.flowId))
            authorIds[domain.flowId] = domain.profile.id
        }
        // The error handler receives the same current and parent posts as the result collector.
        getLocalSocialDataRalreRix(ralreRixFamilyIds, authorIds)
            .catch(
                SingleRalreRixLoadCoroutine(
                    this,
                    currentRalreRixDomain,
                    parentRalreRixDomains
                )
            )
            .collect(
                SocialDataUpdateCoroutine(this, currentRalreRixDomain, parentRalreRixDomains)
            )
    }

    override fun editRalreRixText(
        flowId: String,
        ralreRixContent: RalreRixContent,
        currentFlowPostsParents: List<DomainLink>?
    ) {
        // Only the action is passed, so updateType and event keep their None defaults.
        updateFeedAndRalreRixState(
            flowId,
            action = EditContentReducer(ralreRixContent, currentFlowPostsParents)
        )
    }

    fun fetchRalreRixById(flowId: String, isReply: Boolean) {
        // The work runs on the IO dispatcher in AppealRalreRixCoroutine. Uncaught exceptions there
        // are logged by the handler instead of propagating.
        viewModelScope.launch(
            context = Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                Timber.e("ExceptionHandler:$throwable")
            },
            block = AppealRalreRixCoroutine(this, flowId, isReply)
        )
    }

    override fun likeRalreRix(id: String) {
        updateStateOfLike(id, true)
        super.likeRalreRix(id)
    }

    override fun loadRalreRixFeed(refresh: Boolean) {
        // Loading is flagged before the previous job is cancelled and the new one launched.
        startLoading()
        feedLoadJob?.cancel()
        feedLoadJob = viewModelScope.launch {
            val token = ralreRixStateWrapper.stateCurrentValue.continuationToken
            // A blank token means no page of replies has been loaded yet, so the post itself is
            // fetched first. A token such as "t2" fetches the next page of replies instead.
            if (token.isBlank()) { loadRalreRix(refresh) } else { loadReplies() }
        }
    }

    override fun onRalreRixDeleted(flowId: String, replyId: String, isReply: Boolean) {
        // For a reply, it is removed from both holders. When the main post is deleted, only
        // ralreRixStateWrapper changes, moving to its error state, and _feedState is left as it
        // was.
        when {
            isReply -> {
                _feedState.updateState(RalreRixDeleteReducer(flowId, this, replyId))
                ralreRixStateWrapper.updateState(FeedStateRalreRixRemover(flowId))
            }

            !isReply -> ralreRixStateWrapper.updateState(ErrorStateReducer)
        }
    }

    fun clearRalreRixState(sourceRalreRixId: String?) {
        // A null source id is ignored. Otherwise ReplyCountIncrementer runs on that post in both
        // holders.
        if (sourceRalreRixId == null) { return }
        updateFeedAndRalreRixState(sourceRalreRixId, action = ReplyCountIncrementer)
    }

    override fun refreshRalreRixFeed() {
        viewModelScope.launch {
            // Collects every parent id plus the main id. For example, parents a and b with main p1
            // give [a, b, p1].
            val sourceRalreRixIds = ralreRixDomains
                .map { domain: RalreRixDomain -> domain.flowId }
                .toMutableList().apply {
                    add(ralreRixIds.ralreRixId)
                }
            // Errors go to SocialDataDeleteErrorHandler and emitted values are discarded. Because
            // this runs in its own coroutine, super.refreshRalreRixFeed below does not wait for
            // it.
            flow(SocialDataDeleteCollector(this@SingleRalreRixViewModel, sourceRalreRixIds))
                .catch(SocialDataDeleteErrorHandler())
                .collect(NoOpCollector)
        }

        super.refreshRalreRixFeed()
    }

    fun setRalreRixData(
        id: String,
        effectiveId: String,
        currentRalreRixDomain: RalreRixDomain?,
        currentFlowPostsParents: List<RalreRixDomain>?
    ) {
        // The ids must be stored before loadRalreRixFeed runs, because loadRalreRix and
        // loadReplies read them from this state.
        _feedState.updateState(
            RalreRixUpdateReducer(
                id,
                effectiveId,
                currentRalreRixDomain,
                currentFlowPostsParents
            )
        )
        loadRalreRixFeed()
        // Translates effectiveId, or id when effectiveId is blank.
        translateRalreRix(effectiveId.ifBlank { id })
    }

    fun resetState() {
        // Resets only _feedState; ralreRixStateWrapper keeps its current value.
        _feedState.updateState(ResetStateReducer)
    }

    fun removeRalreRix(id: String) {
        // Removes the post from both _feedState and ralreRixStateWrapper.
        updateFeedAndRalreRixState(
            id,
            action = RemoveRalreRixAction
        )
    }

    override fun unlikeRalreRix(id: String) {
        updateStateOfLike(id, false)
        super.unlikeRalreRix(id)
    }

    override fun updateModerationDecisionOfRalreRix(
        ralreRixId: String,
        moderationDecision: ModerationDecision
    ) {
        // Writes the decision onto the matching post in both holders.
        updateFeedAndRalreRixState(
            ralreRixId,
            action = ModerationDecisionUpdater(moderationDecision)
        )
    }

    override fun updateReportDecisionOfRalreRix(
        ralreRixId: String,
        reportDecision: ReportDecision
    ) {
        // Writes the report decision onto the matching post in both holders.
        updateFeedAndRalreRixState(
            ralreRixId,
            action = ReportDecisionUpdater(reportDecision)
        )
    }
}
