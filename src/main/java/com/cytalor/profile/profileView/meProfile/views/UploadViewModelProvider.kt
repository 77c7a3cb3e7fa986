/*
 * Builds the ViewModelProvider.Factory for UploadViewModel only when invoked, so the store owner
 * and the value from bf.a_2.a are fetched at that time and not at construction.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selvatec.android.ui.social.uploadContent.UploadViewModel

class UploadViewModelProvider(
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val qualifier: qf.a_2?,
        private val parameters: () -> Any,
        private val fragment: Fragment
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // The owner producer runs again on every invoke, so each factory gets whatever owner
            // is current.
            val owner = ownerProducer()
            val site = bf.a_2.a(fragment)
            // Argument order is fixed: owner, class, qualifier, parameters, null, then the value
            // from the fragment.
            return ff.a_2.a(owner, UploadViewModel::class, qualifier, parameters, null, site)
        }
    }
