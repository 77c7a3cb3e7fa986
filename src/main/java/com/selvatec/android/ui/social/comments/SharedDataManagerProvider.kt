/*
 * Produces a SharedDataManager by looking it up through bf.a_2.a on the given component callbacks,
 * with the optional qualifier and parameters passed along.
 */
package com.selvatec.android.ui.social.comments

import android.content.ComponentCallbacks
import com.selvatec.android.app.sharedViewmodel.SharedDataManager

class SharedDataManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: qf.a_2?,
    private val parameters: (() -> Any)?
) : () -> SharedDataManager {
    override fun invoke(): SharedDataManager {
        // The lookup runs again on every invoke.
        return bf.a_2.a(callbacks).c(SharedDataManager::class, qualifier, parameters)
    }
}
