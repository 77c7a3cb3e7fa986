/*
 * Backs a hashtag search screen: on creation it loads trending and popular hashtag sections from
 * cache and registers a keyword callback with the delegated search helper. loadItems merges two
 * use-case flows into one titled section list and writes it to the ViewState. Keyword input goes
 * through searchHashWithDebounce, which cancels any running search job and starts searchHash.
 * searchHash pages results using searchOffset and the helper's page counters. All screen output
 * goes through _state, whose event field says what the last update was.
 */
package com.mirerio.searchscreen.searchTags

import androidx.lifecycle.viewModelScope
import com.mirerio.searchscreen.searchTags.useCases.GetPopulasHashtagsUseCase
import com.mirerio.searchscreen.searchTags.useCases.GetTrendingHashtagsUseCase
import com.mirerio.searchscreen.searchTags.useCases.SearchHashtagsUseCase
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.searchCapabilities.ISearchCapable
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.HashTagNewTrendingPopularUi
import com.selvatec.android.data.domain.HashTagTitleUi
import com.selvatec.android.network.sendErrorEventToSentry
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Search members such as searchTerm and searchOffset are delegated to searchFunctions, which is
 * also read directly for its page counters.
 */
class SearchTagsViewModel(
    val searchFunctions: SearchCapableImpl,
    private val searchHashtagUseCase: SearchHashtagsUseCase,
    private val getTrendingUseCase: GetTrendingHashtagsUseCase,
    private val getPopularUseCase: GetPopulasHashtagsUseCase,
    private val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase
) : GenericListViewModel<HashTag>(), ISearchCapable by searchFunctions{

    val _state = ViewState(SearchTagsState())
    private var searchJob: Job? = null

    /**
     * Set only after a search for that keyword finishes collecting; searchHashWithDebounce
     * compares against it to decide between clearing and delaying.
     */
    private var lastSuccessfullySearchedKeyword = ""

    init {
        // The cached sections are requested before the keyword callback is registered; the
        // callback passed second is empty and only the keyword one starts searches.
        loadItems()
        searchFunctions.invoke(
            viewModelScope,
            {},
            {keyword ->
                searchHashWithDebounce(keyword)
            })
    }

    fun loadItems(policy: NetworkPolicy) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
            // a network refresh drops the cached hashtag sections first
            if (policy == NetworkPolicy.Network) {
                // Each delete finishes before the fetch below starts; a failed delete is dropped.
                runCatching { deleteCacheKeyItemUseCase(CacheKeyScreensEnum.TrendingHashtag.name) }
                runCatching { deleteCacheKeyItemUseCase(CacheKeyScreensEnum.PopularHashtag.name) }
            }
            val getTrendingFlow = getTrendingUseCase.invoke(
                params = CacheKeyScreensEnum.TrendingHashtag,
                networkPolicy = policy
            ).map { it.data.orEmpty() }.catch {
                Timber.e("Get trending hashtags failed")
                it.sendErrorEventToSentry("GetTrendingHashtags Action")
                emit(listOf())
            }
            val getMostPopularFlow = getPopularUseCase.invoke(
                params = CacheKeyScreensEnum.PopularHashtag,
                networkPolicy = policy
            ).map { it.data.orEmpty() }.catch {
                Timber.e("Get most popular hashtags failed")
                it.sendErrorEventToSentry("GetMostPopularHashtags Action")
                emit(listOf())
            }
            // combine emits only after both flows have produced a value, then reruns transform on
            // each later emission from either; a flow that fails is logged and emits an empty list
            // in its catch.
            combine(
                getTrendingFlow,
                getMostPopularFlow,
                transform = { trendingHashtags, mostPopularHashtags ->
                    // Each emission builds a new list that is handed to state on collect.
                    val finalList: ArrayList<HashTagNewTrendingPopularUi?> = arrayListOf()
                    val trendingHashtagsList = trendingHashtags
                    val mostPopularHashtagsList = mostPopularHashtags

                    if(trendingHashtagsList.isNotEmpty()){
                        //add trending hashtag ui
                        finalList.addAll(listOf(HashTagTitleUi(R.string.trending_hashtags)))
                        // A section title is added only when its list is non-empty; for example 3
                        // trending and 0 popular tags give a title followed by 3 trending rows.
                        val listTrending = trendingHashtagsList.asSequence().map { it?.toHashtagSuggestedListUi() }.filter { it != null }
                        finalList.addAll(listTrending)
                    }

                    if(mostPopularHashtagsList.isNotEmpty()){
                        //add popular hashtag ui
                        finalList.addAll(listOf(HashTagTitleUi(R.string.popular_hashtags)))
                        val tagList = mostPopularHashtagsList.map { it?.toHashtagSuggestedListUi() }
                        finalList.addAll(tagList)
                    }
                    finalList
                }
            ).collect { finalList ->
                // Popular loading is cleared on every combined emission.
                _state.updateState { it.copy(
                    eventName = EventTag.LoadItems,
                    isLoadingPopularHashtag = false,
                    suggestedListHashtag = finalList)
                }
            }
        }
    }

    override fun loadItems() {
        // load the data from the cache
        loadItems(NetworkPolicy.Cache)
    }

    private suspend fun searchHash(keyword:String) {
        searchTerm = keyword
        BehavioralAnalyticsEvent.trackSearchEvent(BehavioralAnalyticsEventsEnum.SearchHashtags, keyword)
        // The event is reset and the loading flag set before the request starts.
        _state.updateState { it.copy(eventName = EventTag.None, isLoadingHashtagSearch = true) }
        searchHashtagUseCase.invoke(
            keyword, searchOffset, ITEM_INCREMENT
        ).catch {
            // On failure the existing items are left as they were and only the event and loading
            // flag change.
            _state.updateState { it.copy(eventName = EventTag.Error, isLoadingHashtagSearch = false) }
        }.collect { response ->
            stopSearchIfAny()
            searchFunctions.searchPages = response.pages
            setEventNone()
            // Page 0 replaces the item list and reports an empty search when no results come back;
            // later pages append instead.
            if (searchFunctions.searchCurrentPage == 0) {
                val items = response.data
                _state.updateState { it.copy(
                    eventName = if (items.isEmpty()) EventTag.isEmptySearch else EventTag.SearchLoaded,
                    items = items,
                    isLoadingHashtagSearch = false)}
            } else {
                // Appending copies the current items, so 20 shown plus 20 returned gives 40 items
                // with a LoadMoreSearch event.
                val items = _state.stateCurrentValue.items.toMutableList()
                items.addAll(response.data ?: listOf())
                _state.updateState { it.copy(
                    eventName = EventTag.LoadMoreSearch,
                    items = items,
                    isLoadingHashtagSearch = false) }
            }
        }
    }

    private fun searchHashWithDebounce(keyword: String, delayMillis: Long = 500L){
        // A keyword counts as new when no job reference exists or it differs from the last
        // completed keyword.
        val isFirstSearch = searchJob == null || keyword != lastSuccessfullySearchedKeyword
        //cancel the previous job, if any
        searchJob?.cancel()
        searchJob = viewModelScope.launch{
            // A new keyword clears old results and searches at once; repeating the last keyword
            // waits delayMillis, 500 ms by default, first.
            if (!isFirstSearch) delay(delayMillis) else clearSearchedItems()
            searchHash(keyword)
            // Skipped when the job is cancelled during the delay or the search, so only completed
            // searches update the keyword.
            lastSuccessfullySearchedKeyword = keyword
        }
    }

    fun clearSearchedItems(){
        _state.updateState{
            it.copy(eventName = EventTag.None,
                items = listOf())
        }
    }

    fun setEventNone() {
        _state.updateState { it.copy(eventName = EventTag.None) }
    }

    fun setIfSearchItemsAreLoading(isLoadingHashtagSearch: Boolean){
        _state.updateState { it.copy(isLoadingHashtagSearch = isLoadingHashtagSearch) }
    }

    fun setPopularHashtagsAreLoading(isLoadingPopularHashtag: Boolean){
        _state.updateState { it.copy(isLoadingPopularHashtag = isLoadingPopularHashtag) }
    }

    fun clearJob(){
        // Dropping the reference without cancelling makes the next keyword count as a new search.
        searchJob = null
    }
}
