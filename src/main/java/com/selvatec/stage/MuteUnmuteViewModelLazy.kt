/*
 * Supplies, when invoked, the ViewModelProvider.Factory that Koin uses to build
 * MuteUnmuteViewModel for the given store owner. The activity's Koin scope is resolved at call
 * time, so this object can stand in as a factory producer that is only evaluated on first view
 * model access.
 */
@file:OptIn(KoinInternalApi::class)

package com.selvatec.stage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MuteUnmuteViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The scope is fetched on every invocation instead of being stored in the instance.
        val koinScope: Scope = activity.getKoinScope()
        return KoinViewModelFactory(MuteUnmuteViewModel::class, koinScope, qualifier, parameters)
    }
}
