/*
 * Looks up a SharedDataManager on every invoke. It passes the component callbacks to bf.a_2.a,
 * then calls c on the result with the class, qualifier and parameters.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import android.content.ComponentCallbacks
import com.selvatec.android.app.sharedViewmodel.SharedDataManager

class SharedDataManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: qf.a_2?,
    private val parameters: Function0<*>?
) : () -> Any {
    override fun invoke(): Any {
        return bf.a_2.a(callbacks).c(SharedDataManager::class, qualifier, parameters)
    }
}
