/*
 * Base class for search slices: invoke stores the caller's scope in sliceScope before calling
 * afterInit, so subclasses can launch in it there.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.CoroutineScope

abstract class ViewModelSearchSlice {

    lateinit var sliceScope: CoroutineScope

    abstract fun afterInit(actions: () -> Unit, searchActions: Function2<*, *, *>)

    operator fun invoke(
        scope: CoroutineScope,
        loadingActions: () -> Unit,
        searchActions: Function2<*, *, *>
    ) {
        sliceScope = scope
        afterInit(loadingActions, searchActions)
    }
}
