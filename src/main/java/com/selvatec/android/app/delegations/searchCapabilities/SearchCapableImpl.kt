/*
 * Concrete search slice. afterInit stores the loading and search callbacks, and each search
 * launches searchActions in sliceScope while cancelling the previous job. Offsets come from the
 * current page at a fixed 20 items per page.
 */
package com.selvatec.android.app.delegations.searchCapabilities

import androidx.lifecycle.MutableLiveData
import com.selvatec.android.app.delegations.ViewModelSearchSlice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchCapableImpl: ViewModelSearchSlice(), ISearchCapable {

    override lateinit var loadingActions: () -> Unit
    override lateinit var searchActions: suspend (String) -> Unit
    override var searchCurrentPage: Int = 0
    override var searchPages: Int = 0
    override val ITEM_INCREMENT: Int = 20
    override var searchTerm = ""

    override var searchContinuationToken: String = ""
    override var jobsList = mutableListOf<Job>()

    override val _cancelSearch = MutableLiveData<Boolean>()
    override val _doSearch = MutableLiveData<String>()
    override val _afterTextChanged = MutableLiveData<Boolean>()

    /**
     * Must run before search: both callbacks are lateinit, and reading either one earlier throws.
     */
    override fun afterInit(actions: () -> Unit, searchAct: suspend (keyword: String) -> Unit) {
        this.loadingActions = actions
        searchActions = searchAct
    }

    override fun checkIfsearchTermEmpty(): Boolean {
        return searchTerm == ""
    }

    //Pagination
    override val searchOffset: Int get() {
        // For example, page 2 gives an offset of 40.
        return searchCurrentPage * ITEM_INCREMENT
    }

    // Only the most recent search job is kept running
    override fun search(keyword: String) {
        // Runs synchronously on the calling thread before the job is launched.
        loadingActions()
        jobsList.add(sliceScope.launch(Dispatchers.IO) {
            searchActions(keyword)
        })
        if (jobsList.size > 1) {
            jobsList.removeAt(0).cancel()
        }
    }
}
