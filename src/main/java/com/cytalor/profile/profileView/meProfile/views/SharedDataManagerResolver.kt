/*
 * Supplies a SharedDataManager on each invoke. It passes the class, the optional qualifier and the
 * parameters producer to c on the value that bf.a_2.a returns for the stored callbacks.
 */
package com.cytalor.profile.profileView.meProfile.views

import android.content.ComponentCallbacks
import com.selvatec.android.app.sharedViewmodel.SharedDataManager

class SharedDataManagerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: qf.a_2?,
    private val parameters: () -> Any,
) : () -> SharedDataManager {
    /**
     * Nothing is cached here, so every invoke repeats the call.
     */
    override fun invoke(): SharedDataManager = bf.a_2.a(callbacks).c(
        SharedDataManager::class, qualifier, parameters
    )
}
