/*
 * Builds a ViewModelProvider.Factory for MuteUnmuteViewModel each time it is invoked.
 * ownerProducer runs then, and its owner goes to ff.a_2.a along with the optional qualifier and
 * parameters, a null argument and bf.a_2.a of the fragment.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel

class MuteUnmuteViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: qf.a_2?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ff.a_2.a(
            ownerProducer(),
            MuteUnmuteViewModel::class,
            qualifier,
            parameters,
            null,
            bf.a_2.a(fragment)
        )
    }
}
