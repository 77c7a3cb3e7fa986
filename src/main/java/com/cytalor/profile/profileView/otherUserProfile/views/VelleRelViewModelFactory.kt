/*
 * Builds a ViewModelProvider.Factory for VelleRelGalleryViewModel each time it is invoked (the factory of a Koin
 * view-model delegate): ownerProducer runs then, and Koin's KoinViewModelFactory resolves the view
 * model with the optional qualifier and parameters in the fragment's Koin scope.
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
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryViewModel

class VelleRelViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        ownerProducer()
        return KoinViewModelFactory(VelleRelGalleryViewModel::class, fragment.getKoinScope(), qualifier, parameters)
    }
}
