/*
 * Builds the ViewModelProvider.Factory for MuteUnmuteViewModel through ff.a_2.a, passing the
 * owner, the view model class, the optional qualifier and parameters, null, and bf.a_2.a applied
 * to the fragment. Apart from the class it matches SharedDiscoveryViewModelProvider, and the owner
 * lambda runs again on each call.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel

class SharedMuteUnmuteViewModelProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: qf.a_2?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ff.a_2.a(
            owner.invoke(),
            MuteUnmuteViewModel::class,
            qualifier,
            parameters,
            null,
            bf.a_2.a(fragment),
        )
    }
}
