/*
 * Base class for ViewModel slices. invoke stores the caller's scope in sliceScope and then calls
 * afterInit. Subclasses override the empty afterInit and can rely on sliceScope being set by then.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.CoroutineScope

abstract class ViewModelSlice {

    lateinit var sliceScope: CoroutineScope

    open fun afterInit(actions: (Resource<UserAndPushAndInAppPreferences>) -> Unit) {
    }

    operator fun invoke(
        scope: CoroutineScope,
        actions: (Resource<UserAndPushAndInAppPreferences>) -> Unit
    ) {
        sliceScope = scope
        afterInit(actions)
    }
}
