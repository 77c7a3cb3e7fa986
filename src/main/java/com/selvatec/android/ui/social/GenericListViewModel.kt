/*
 * Base ViewModel for paged lists, where subclasses implement loadItems and fill the items,
 * searchedItems and totalItems LiveData while this class keeps the page counters. setPages must
 * set a nonzero count before scrolledToItemsEnd does anything, and refresh sets both counters back
 * to zero.
 */
package com.selvatec.android.ui.social

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class GenericListViewModel<T> : ViewModel() {

    var currentPage = 0
        protected set
    private var pages: Int = 0
    protected var totalFriends = 0
    var offset = 0
    var type = ""
        protected set
    open val ITEM_INCREMENT = 20
    var requestId = ""

    /**
     * Lazy initialisation starts each list as an empty list rather than null.
     */
    protected val items: MutableLiveData<List<T>> by lazy { MutableLiveData(emptyList<T>()) }
    val loading by lazy { MutableLiveData(false) }

    protected fun getPages(): Int {
        return pages
    }

    fun setPages(pages: Int) {
        this.pages = pages
    }

    fun isLoading(): LiveData<Boolean> {
        return loading
    }


    abstract fun loadItems()
    fun refresh() {
        pages = 0
        currentPage = 0

    }

    open fun setId(reqId: String) {
        requestId = reqId
    }

    fun setTypeOfTile(typeVar: String) {
        type = typeVar
    }

    fun getMainCurrentPage(): Int {
        return currentPage
    }
    // The page counter advances whenever pages are known; loading only happens while pages remain.
    open fun scrolledToItemsEnd() {
        // With pages = 3 and currentPage = 0, two end-of-list scrolls load pages 1 and 2. A third
        // scroll raises currentPage to 3 and loads nothing.
        if (pages != 0 && ++currentPage < pages) {
            loadItems()
        }
    }

    fun itemsLiveData(): LiveData<List<T>> {
        return items
    }

    val totalItems by lazy { MutableLiveData(0) }
    fun totalItemsLiveData(): LiveData<Int> {
        return totalItems
    }

    protected val searchedItems: MutableLiveData<List<T>> by lazy { MutableLiveData(emptyList<T>()) }
    fun searchedItemsLiveData(): LiveData<List<T>> {
        return searchedItems
    }
}
