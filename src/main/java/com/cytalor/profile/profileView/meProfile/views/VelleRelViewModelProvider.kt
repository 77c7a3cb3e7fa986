/*
 * Makes the ViewModelProvider.Factory for VelleRelGalleryViewModel when invoked. It fetches the
 * store owner and the value of bf.a_2.a for the fragment at that moment, then passes both to
 * ff.a_2.a with the class, qualifier and parameters.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryViewModel

class VelleRelViewModelProvider(
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val qualifier: qf.a_2?,
        private val parameters: () -> Any,
        private val fragment: Fragment
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerProducer()
            // This is evaluated lazily so the fragment is queried only when the factory is
            // requested.
            val site = bf.a_2.a(fragment)
            // The null sits between the parameters and the fragment-derived value; keep this
            // argument order if you change the call.
            return ff.a_2.a(owner, VelleRelGalleryViewModel::class, qualifier, parameters, null, site)
        }
    }
