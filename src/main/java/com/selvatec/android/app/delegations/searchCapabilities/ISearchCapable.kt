/*
 * Search state for a view model slice: the term, page counters and continuation token, plus
 * LiveData events for text changes, cancel requests and new-search requests. The default methods
 * reset or advance paging and call search, which the implementer supplies along with the list of
 * running jobs.
 */
package com.selvatec.android.app.delegations.searchCapabilities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job

/**
 * Interface for slices capable of searching
 */
interface ISearchCapable {
    val _afterTextChanged: MutableLiveData<Boolean>
    val afterTextChanged: LiveData<Boolean> get() = _afterTextChanged
    fun onAfterTextChanged() {
        _afterTextChanged.setValue(true)
    }

    //Search
    var searchContinuationToken: String
    var searchActions: suspend (keyword: String) -> Unit
    var searchCurrentPage: Int
    var searchPages: Int
    val ITEM_INCREMENT: Int

    var searchTerm: String
    fun checkIfsearchTermEmpty(): Boolean

//    Pagination
    val searchOffset: Int

    var jobsList: MutableList<@JvmSuppressWildcards Job>

    val _cancelSearch: MutableLiveData<Boolean>
    val cancelSearchFlag: LiveData<Boolean> get() = _cancelSearch
    val cancelSearchObs: LiveData<Boolean> get() = cancelSearchFlag

    val _doSearch: MutableLiveData<String>
    val doSearch: LiveData<String> get() = _doSearch
    val doSearchObs: LiveData<String> get() = doSearch

    //Logic fields
    var loadingActions: () -> Unit

    //Logic Section
    fun search(keyword: String)
    /**
     * Cancels every tracked job but leaves the jobs in the list.
     */
    fun stopSearchIfAny() {
        jobsList.forEach { job ->
            job.cancel()
        }
    }
    /**
     * Emits a new search request only when the keyword differs from the current term, so repeating
     * the same keyword does nothing.
     */
    fun onSearch(keyword: String) {
        if (searchTerm != keyword) {
            _doSearch.setValue(keyword)
        }
    }
    fun onCancel() {
        cancelSearch()
        _cancelSearch.setValue(true)
    }

    /**
     * Clears the term and all paging state; refreshSearch below resets only the paging and keeps
     * the term.
     */
    fun cancelSearch() {
        searchTerm = ""
        searchPages = 0
        searchCurrentPage = 0
        searchContinuationToken = ""
    }

    fun reSearch() {
        if (searchTerm == "") return
        search(searchTerm)
    }

    fun refreshSearch() {
        searchPages = 0
        searchCurrentPage = 0
        searchContinuationToken = ""
    }

    /**
     * A searchPages of 0 means no page count is known, so nothing more loads. For example, with 3
     * pages, page 0 advances to 1 and searches, page 1 advances to 2 and searches, and page 2
     * advances to 3 and stops.
     */
    fun scrolledToSearchItemsEnd() {
        if (searchPages != 0) {
            searchCurrentPage += 1
            if (searchCurrentPage < searchPages) {
                search(searchTerm)
            }
        }
    }

}
