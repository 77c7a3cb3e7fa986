/*
 * Base class for search slices: invoke stores the caller's scope in sliceScope before calling
 * afterInit, so subclasses can launch in it there.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.CoroutineScope

abstract class ViewModelSearchSlice {

    lateinit var sliceScope: CoroutineScope

    abstract fun afterInit(actions: () -> Unit, searchActions: suspend (keyword: String) -> Unit)

    operator fun invoke(
        scope: CoroutineScope,
        loadingActions: () -> Unit,
        searchActions: suspend (keyword: String) -> Unit
    ) {
        sliceScope = scope
        afterInit(loadingActions, searchActions)
    }
}
