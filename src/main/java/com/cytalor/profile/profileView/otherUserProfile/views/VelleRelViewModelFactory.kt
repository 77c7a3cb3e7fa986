/*
 * Builds a ViewModelProvider.Factory for VelleRelGalleryViewModel on every invoke. It passes
 * ff.a_2.a the owner produced at call time, the optional qualifier and parameters, a null argument
 * and bf.a_2.a of the fragment. The owner is therefore resolved only when the factory is
 * requested.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryViewModel

class VelleRelViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: qf.a_2?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ff.a_2.a(
            ownerProducer(),
            VelleRelGalleryViewModel::class,
            qualifier,
            parameters,
            null,
            bf.a_2.a(fragment)
        )
    }
}
