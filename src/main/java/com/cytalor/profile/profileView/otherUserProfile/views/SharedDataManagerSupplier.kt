/*
 * Resolves a SharedDataManager lazily. Each call goes through bf.a_2.a on the callbacks, then c
 * with the class, qualifier and parameters, and returns Any.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import android.content.ComponentCallbacks
import com.selvatec.android.app.sharedViewmodel.SharedDataManager

class SharedDataManagerSupplier(
    private val callbacks: ComponentCallbacks,
    private val qualifier: qf.a_2?,
    private val parameters: Function0<*>?
) : () -> Any {
    override fun invoke(): Any {
        return bf.a_2.a(callbacks).c(SharedDataManager::class, qualifier, parameters)
    }
}
