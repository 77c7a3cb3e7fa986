/*
 * Builds the ViewModelProvider.Factory for MuteUnmuteViewModel on demand. Each invoke calls the
 * owner producer again and passes that owner to ViewModelFactory.create, along with the qualifier,
 * the parameters producer, a null argument and the fragment's FragmentScope.
 */
@file:OptIn(KoinInternalApi::class)

package com.mirerio.searchscreen.discoveryAndCreators

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.factory.KoinViewModelFactory
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel


class SharedViewModelFactory5(
    private val owner: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val fragment: Fragment
)
 :    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = this.owner()
        return KoinViewModelFactory(MuteUnmuteViewModel::class, fragment.getKoinScope(), qualifier, parameters)
    }
}
