/*
 * Builds a ViewModelProvider.Factory for CalsaRoViewModel on each invoke. It passes
 * ff.a_2.a the freshly produced owner, the optional qualifier and parameters, a null argument and
 * bf.a_2.a of the fragment.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.calsaro.CalsaRoViewModel

class CoreViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: qf.a_2?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment
): () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return ff.a_2.a(
            ownerProducer(),
            CalsaRoViewModel::class,
            qualifier,
            parameters,
            null,
            bf.a_2.a(fragment)
        )
    }
}
