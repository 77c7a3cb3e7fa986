/*
 * Runs a keyword search over flow posts and shows the results in the shared flow-post feed state.
 * Text from the search capability is stored as the search term and passed to a debounced search.
 * That search calls the search use case with a continuation token and hands the results to
 * updateStateAfterHttpCall. Only one search job is kept, and each new search cancels the one
 * before it. Feed loads requested through loadRalreRixFeed use the same path.
 */
package com.mirerio.searchscreen.searchFlows.presentation

import androidx.lifecycle.viewModelScope
import com.mirerio.searchscreen.searchFlows.domain.useCases.SearchFlowsUseCase
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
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
import com.selvatec.android.app.delegations.searchCapabilities.ISearchCapable
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchFlowsViewModel(
    private val searchFunctions: SearchCapableImpl,
    private val flowVMDelegImpl: RalreRixViewModelDelegationImpl,
    deleteFlowPostsOnProfile: DeleteFlowPostsOnProfileUseCase,
    private val getSocialDataRalreRix: GetLocallyOrHttpSocialDataRalreRixUseCase,
    deleteSocialDataOfFlowPosts: DeleteSomeSocialDataOfFlowPostsUseCase,
    private val unlikeRalreRixUseCase: UnlikeRalreRixUseCase,
    private val likeARalreRixUseCase: LikeRalreRixUseCase,
    preferences: IPreferencesInteractor,
    private val preferencesCache: IPreferencesCacheInteractor,
    private val getProfileImpl: GetProfileImpl,
    private val repostRalreRix: RepostRalreRixUseCase,
    private val unrepostRalreRix: UnrepostRalreRixUseCase,
    private val searchFlowsUseCase: SearchFlowsUseCase,
) : RalreRixFeedCommonViewModel(
    TypeOfRalreRixFeed.DiscoveryRalreRixFeed,
    flowVMDelegImpl, unlikeRalreRixUseCase, likeARalreRixUseCase,
    deleteSocialDataOfFlowPosts, getSocialDataRalreRix, deleteFlowPostsOnProfile,
    preferences, preferencesCache,
    null,
    repostRalreRix,
    unrepostRalreRix,
    getProfileImpl,
), ISearchCapable by searchFunctions {

    /**
     * Holds the running search coroutine. While it is null, the next search counts as a first
     * search and clears the list, even for an unchanged keyword. clearJob drops this reference
     * without cancelling the job.
     */
    private var searchJob: Job? = null
    /**
     * Set once searchFlows returns, which includes the empty-keyword early return and caught
     * exceptions. Comparing against it tells a new query apart from another page of the same one.
     */
    private var lastSuccessfullySearchedKeyword = ""

    init {
        // Each search text is stored in searchTerm and searched with afterRefresh true. This sends
        // an empty continuation token, so a typed query always starts from the first page.
        searchFunctions.invoke(viewModelScope, {}, {
            searchTerm = it
            searchFlowsWithDebounce(it, true)
        })
    }

    /**
     * Resetting the token to "" means the next non-refresh search also sends an empty token and is
     * treated as a first page.
     */
    fun clearSearchedItems() {
        ralreRixStateWrapper.updateState {
            it.copy(
                eventName = RalreRixEvent.None,
                itemsFlowFeed = emptyList(),
                continuationToken = ""
            )
        }
    }

    val influencerId: String
        get() = profileId

    override fun loadRalreRixFeed(isAppRefresh: Boolean) {
        searchFlowsWithDebounce(keyword = searchTerm, afterRefresh = isAppRefresh)
    }

    fun refresh() {
        refreshRalreRixFeed()
    }

    fun clearJob() {
        searchJob = null
    }

    // A new keyword clears the list right away; the same keyword (paging) waits for the debounce delay
    private fun searchFlowsWithDebounce(
        keyword: String, afterRefresh: Boolean, delayMillis: Long = 500L
    ) {
        // This is evaluated before the old job is cancelled. For example, if the job is null, or
        // the keyword is "dog" after "cat", the list clears and the fetch runs at once. If "cat"
        // follows "cat" while a job exists, the fetch waits 500 ms.
        val isFirstSearch = searchJob == null || keyword != lastSuccessfullySearchedKeyword
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (isFirstSearch) clearSearchedItems() else delay(delayMillis)
            searchFlows(keyword = keyword, afterRefresh = afterRefresh)
            lastSuccessfullySearchedKeyword = keyword
        }
    }

    suspend fun searchFlows(keyword: String, afterRefresh: Boolean) {
        // An empty keyword only turns the loading flag off. It sends no analytics event, makes no
        // request and leaves the feed list as it is.
        if (keyword.isEmpty()) {
            ralreRixStateWrapper.updateState { it.copy(isLoading = false) }
            return
        }
        BehavioralAnalyticsEvent.trackSearchEvent(BehavioralAnalyticsEventsEnum.SearchFlows, keyword)
        try {
            ralreRixStateWrapper.updateState { it.copy(isLoading = true) }
            // Send empty string in case of afterRefresh
            val continuationVal =
                if (afterRefresh) "" else ralreRixStateWrapper.stateCurrentValue.continuationToken

            val flowResultDataModel = searchFlowsUseCase(keyword, continuationVal)
            val newFlowList = flowResultDataModel.feedItems
            // A non-empty token sent means the results are a further page. For example, a token
            // "abc" gives true, while a refresh always sends "" and gives false. A null token in
            // the response is passed on as "".
            val isNextPage = continuationVal.isNotEmpty()
            val continuationToken = flowResultDataModel.continuationToken
            updateStateAfterHttpCall(newFlowList, isNextPage, continuationToken ?: "", afterRefresh)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Failures are printed and the loading flag is turned off.
            exception.printStackTrace()
            ralreRixStateWrapper.updateState { it.copy(isLoading = false) }
        }
    }
}
