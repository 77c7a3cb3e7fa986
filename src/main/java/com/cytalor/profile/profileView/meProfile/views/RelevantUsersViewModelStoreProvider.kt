/*
 * Returns the ViewModelStore of the owner that the producer yields, and it calls the producer
 * again on every invoke.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RelevantUsersViewModelStoreProvider(
        private val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }
