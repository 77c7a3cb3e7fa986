/*
 * Creates the factory for OtherProfileViewModel only when invoke runs, so the owner producer is
 * never called at construction time.
 */
@file:OptIn(KoinInternalApi::class)

package com.cytalor.profile.profileView.otherUserProfile.views

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.factory.KoinViewModelFactory
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.feed2.OtherProfileViewModel

/**
 * Builds the factory for [OtherProfileViewModel] within the scope of [fragment].
 */
class ViewModelLazyFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier    : Qualifier?,
    private val parameters   : ParametersDefinition?,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory {
        // Each call asks ownerProducer for a fresh owner; the view model class, qualifier and
        // parameters resolve in the fragment's Koin scope.
        ownerProducer()
        return KoinViewModelFactory(OtherProfileViewModel::class, fragment.getKoinScope(), qualifier, parameters)
    }
}
