/*
 * Returns a SharedDataManager each time it is invoked, not when it is built. It calls c on the
 * value of bf.a_2.a for the callbacks, with the class, the nullable qualifier and the parameters
 * producer.
 */
package com.cytalor.profile.profileView.meProfile.views

import android.content.ComponentCallbacks
import com.selvatec.android.app.sharedViewmodel.SharedDataManager

class SharedDataManagerFactory(
        private val callbacks: ComponentCallbacks,
        private val qualifier: qf.a_2?,
        private val parameters: () -> Any
    ) : () -> SharedDataManager {
        override fun invoke(): SharedDataManager = bf.a_2.a(callbacks).c(
            SharedDataManager::class, qualifier, parameters
        )
    }
