/*
 * Builds the ViewModelProvider.Factory for MuteUnmuteViewModel through KoinViewModelFactory, passing the
 * owner, the view model class, the optional qualifier and parameters, null, and getKoinScope applied
 * to the fragment. Apart from the class it matches SharedDiscoveryViewModelProvider, and the owner
 * lambda runs again on each call.
 */
@file:OptIn(KoinInternalApi::class)

package com.mirerio.searchscreen.discoveryAndCreators.discovery

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.factory.KoinViewModelFactory
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel

class SharedMuteUnmuteViewModelProvider(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return KoinViewModelFactory(MuteUnmuteViewModel::class, fragment.getKoinScope(), qualifier, parameters)
    }
}
