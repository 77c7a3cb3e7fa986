/*
 * Returns the ViewModelStore of whatever owner the producer gives back when invoked, so it calls
 * the producer again each time.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class UploadViewModelStoreProvider(
        private val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }
