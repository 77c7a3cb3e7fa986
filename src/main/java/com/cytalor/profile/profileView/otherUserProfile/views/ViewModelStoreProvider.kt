/*
 * Supplies, on each call, the ViewModelStore of the owner that ownerProducer yields then, so the
 * owner is looked up lazily.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
