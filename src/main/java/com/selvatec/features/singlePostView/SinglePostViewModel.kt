/*
 * Drives a single-post screen: every operation writes into one immutable SinglePostState held in a
 * StateFlow, replacing it through copy so the UI observes each change. Network and cache work is
 * launched on viewModelScope, mostly on Dispatchers.IO, and each result is folded into the state
 * together with an eventName. The UI must reset that event with setEventNone after handling it.
 * refreshPost fetches the post, converts it, starts a cache cleanup and fills the prefetch lists,
 * while appeal, deletePost and loadItemPost report their outcomes through events. Post actions and
 * profile lookups are forwarded to injected delegates by Kotlin interface delegation.
 */
package com.selvatec.features.singlePostView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import com.selvatec.android.app.commonUseCases.GetItemPostUseCase
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.DeleteCachedSocialDataAndAfterInsertUseCase
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.ui.social.appeal.AppealContentUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import social.SocialDataStore

/**
 * Members of IPostDelegation and IGetProfile that this class does not override run on
 * postActionsDelegation and getProfileImpl, so state those delegates keep is shared with this
 * ViewModel.
 */
class SinglePostViewModel(
    private val postActionsDelegation: PostActionsDelegation,
    private val singlePostActionsDelegation: SocialDataStore,
    private val getFailedPostUseCase: GetItemPostUseCase,
    private val appealContentUseCase: AppealContentUseCase,
    private val invalidateCommnentsUseCase: DeleteCacheScreenItemUseCase,
    private val deleteCachedSocialDataAndAfterInsertUseCase: DeleteCachedSocialDataAndAfterInsertUseCase,
    private val deletePostUseCase: DeletePostUseCase,
    private val preferencesInteractor: IPreferencesInteractor,
    private val sendCommentUseCase: SendCommentUseCase,
    private val dataShareViewModel: SharedDataManager<List<MentionDetailsResponseDTO>>,
    private val getProfileImpl : GetProfileImpl
): ViewModel(), IPostDelegation by postActionsDelegation, IGetProfile by getProfileImpl {

    /**
     * Only this class writes the state; state exposes the same flow read-only.
     */
    private val _state = MutableStateFlow(SinglePostState())
    val state = _state.asStateFlow()

    /**
     * Each launch gets a fresh handler, which prints uncaught exceptions and leaves the state
     * untouched, so such a failure ends the coroutine without an event.
     */
    private fun errorHandler(): CoroutineExceptionHandler {
        return CoroutineExceptionHandler{_, e ->
            e.printStackTrace()
        }
    }

    init {
        _state.value = SinglePostState()

        // Set Delegation
        postActionsDelegation.invoke(viewModelScope, {

        }) {

        }
    }

    /**
     * Any failure in the appeal flow sets AppealFailed. Each emission sets Appealed and updates
     * the post: with isForApprove the reportDecision becomes RestrictionAppealed, otherwise the
     * moderationDecision becomes RejectionAppealed. When singlePost is null it stays null, but the
     * event is still set.
     */
    fun appeal(postId: String, isForApprove: Boolean){
        viewModelScope.launch(Dispatchers.IO + errorHandler()) {
            appealContentUseCase(postId)
                .catch {
                    _state.update {
                        it.copy(
                            eventName = SinglePostEvent.AppealFailed
                        )
                    }
                }
                .collect {
                    if(isForApprove){
                        _state.update {
                            it.copy(
                                eventName = SinglePostEvent.Appealed,
                                singlePost = it.singlePost?.copy(
                                    reportDecision = ReportDecision.RestrictionAppealed
                                )
                            )
                        }
                    }
                    else{
                        _state.update {
                            it.copy(
                                eventName = SinglePostEvent.Appealed,
                                singlePost = it.singlePost?.copy(
                                    moderationDecision = ModerationDecision.RejectionAppealed
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Runs in its own coroutine, so refreshPost does not wait for it; errors and emitted values
     * are both ignored.
     */
    fun deleteCachedSocialData(postId: String){
        viewModelScope.launch(Dispatchers.IO +errorHandler()) {
            // A missing influencer id is passed on as an empty string.
            val profileId = preferencesInteractor.influencerId ?: ""
            deleteCachedSocialDataAndAfterInsertUseCase(postId, profileId)
                .catch {

                }
                .collect{

                }
        }
    }

    fun clearDeeplink(){
        preferencesInteractor.clearDeepLink()
    }

    fun deletePost(postId: String){
        viewModelScope.launch(Dispatchers.IO + errorHandler()) {
            // The error callback treats API code 20 as a completed deletion and emits PostDeleted;
            // any other code changes no state.
            deletePostUseCase.invoke(postId) { error ->
                val errorData = error.getApiNetworkMessageAndCode()
                val errorCode = errorData.second.toInt()

                if(errorCode == 20){
                    _state.update {
                        it.copy(
                            eventName = SinglePostEvent.PostDeleted
                        )
                    }
                }
            }.collect {
                // The post's feed data is removed through the delegation and any failure there is
                // ignored. Because this inner collect suspends, PostDeleted is only set after that
                // cleanup has finished.
                flow {
                    postActionsDelegation.deleteSocialDataFeedOfAPost(postId)
                    emit(Unit)
                }.catch {

                }.collect {

                }
                _state.update {
                    it.copy(
                        eventName = SinglePostEvent.PostDeleted
                    )
                }
            }
        }
    }

    fun getDeeplink(): String{
        return preferencesInteractor.deeplink ?: ""
    }

    /**
     * A null emission is skipped entirely, so no event fires. failedPostExists is true exactly
     * when the conversion returned a post.
     */
    fun loadItemPost(postId: String){
        viewModelScope.launch(Dispatchers.IO + errorHandler()) {
            getFailedPostUseCase.invoke(postId)
                .catch {
                    _state.update {
                        it.copy(
                            eventName = SinglePostEvent.FailedPostError
                        )
                    }
                }.collect {
                    it?.let {
                        val singlePost = it.convertToUserContentItem()
                        _state.update {
                            it.copy(
                                eventName = SinglePostEvent.FailedPostLoaded,
                                singlePost = singlePost,
                                failedPostExists = singlePost != null
                            )
                        }
                    }
                }
        }
    }

    fun getInfluencerId(): String?{
        return preferencesInteractor.influencerId
    }

    fun refreshPost(postId: String){
        viewModelScope.launch(Dispatchers.IO + errorHandler()) {
            // Wrapping fetchPost in a flow lets catch turn a thrown error into PostError, carrying
            // the numeric code parsed from the API message.
            flow {
                val result = singlePostActionsDelegation.fetchPost(postId)
                emit(result)
            }.catch { error->
                val errorData = error.getApiNetworkMessageAndCode()
                val errorCode = errorData.second.toInt()

                _state.update {
                    it.copy(
                        eventName = SinglePostEvent.PostError,
                        errorCode = errorCode
                    )
                }
            }.collect {
                val singlePost = it.convertFeedTileDtoToUserContentItem()
                // A post without an id triggers the cleanup with an empty id.
                deleteCachedSocialData(singlePost.id ?: "")

                val videoUrls = mutableListOf<String>()
                val imageUriFriends = mutableListOf<String>()

                // The prefetch lists get one URL: the HLS URL for a video, or the returnUrl image
                // otherwise. For example, a video with a null HLS URL leaves both lists empty.
                // prefetchingPostsID always holds this single post, with null ids replaced by
                // empty strings.
                if(singlePost.isVideo()){
                    val videoUrl = singlePost.mediaVideoUriHls
                    videoUrl?.let {
                        videoUrls.add(it)
                    }
                }
                else{
                    val imageUri = singlePost.returnUrl()
                    imageUriFriends.add(imageUri)
                }

                _state.update {
                    it.copy(
                        eventName = SinglePostEvent.PostUpdated,
                        singlePost = singlePost,
                        prefetchingPostsID = listOf(SocialDataIds(singlePost.id ?: "", singlePost.influencerId ?: "")),
                        prefetchingVideoUrls = videoUrls,
                        prefetchingImagesFriends = imageUriFriends
                    )
                }
            }
        }
    }

    /**
     * getAndClearData is evaluated before the use case runs, so the shared data is taken from the
     * manager on each call. This launch has no errorHandler.
     */
    fun sendComment(commentToSend: String, postId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            sendCommentUseCase(commentToSend, postId, dataShareViewModel.getAndClearData())
        }
    }

    /**
     * Must be called after the UI consumes an event; otherwise the same eventName remains in the
     * state for the next collector.
     */
    fun setEventNone() {
        _state.update {
            it.copy(
                eventName = SinglePostEvent.None
            )
        }
    }

    /**
     * The cache key is the string form of CacheKeyScreensEnum.Comments followed directly by the
     * post id, with no separator. This runs on viewModelScope's default dispatcher, and failures
     * are ignored.
     */
    fun invalidateComments(postId: String){
        viewModelScope.launch {
            flow {
                invalidateCommnentsUseCase(
                    "${CacheKeyScreensEnum.Comments}$postId"
                )
                emit(Unit)
            }.catch {

            }.collect {

            }
        }
    }

    /**
     * Either branch yields newCaption. The !! means this must only be called once singlePost has
     * been set, otherwise it throws.
     */
    fun updateCaption(newCaption: String) {
        val currentCaption = state.value.singlePost?.caption ?: ""
        val caption = if(currentCaption == newCaption) currentCaption else newCaption
        _state.update {
            it.copy(
                singlePost = _state.value.singlePost!!.copy(caption = caption),
                eventName = SinglePostEvent.PostUpdated,
            )
        }
    }

    /**
     * Changes only the local copy and makes no network call. A null singlePost stays null while
     * DecisionUpdated is still emitted.
     */
    fun updateModerationDecision(moderationDecision: ModerationDecision, reason: RejectedReason?) {
        _state.update {
            it.copy(
                singlePost = it.singlePost?.copy(
                    moderationDecision = moderationDecision,
                    rejectedReason = reason
                ),
                eventName = SinglePostEvent.DecisionUpdated,
            )
        }
    }

    /**
     * Same local-only update as updateModerationDecision, applied to the report decision.
     */
    fun updateReportDecision(reportDecision: ReportDecision) {
        _state.update {
            it.copy(
                singlePost = it.singlePost?.copy(
                    reportDecision = reportDecision,
                ),
                eventName = SinglePostEvent.DecisionUpdated,
            )
        }
    }
}
