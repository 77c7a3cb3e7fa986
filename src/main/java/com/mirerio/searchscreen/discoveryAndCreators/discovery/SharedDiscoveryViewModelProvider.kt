/*
 * Builds the ViewModelProvider.Factory for DiscoveryViewModel by passing ff.a_2.a the current
 * owner, the view model class, the optional qualifier and parameters, null, and the result of
 * bf.a_2.a on the fragment. The owner lambda runs again on each call.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SharedDiscoveryViewModelProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: qf.a_2?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ff.a_2.a(
            owner.invoke(),
            DiscoveryViewModel::class,
            qualifier,
            parameters,
            null,
            bf.a_2.a(fragment),
        )
    }
}
