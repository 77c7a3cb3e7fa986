/*
 * On each invoke it asks the producer for the owner and returns that owner's ViewModelStore, so
 * the result follows the current owner.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VelleRelViewModelStoreProvider(
        private val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }
