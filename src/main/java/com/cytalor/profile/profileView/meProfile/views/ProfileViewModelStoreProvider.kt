/*
 * Gets the owner from the producer on every call and returns that owner's ViewModelStore, so the
 * store is never captured early.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProfileViewModelStoreProvider(
        private val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }
