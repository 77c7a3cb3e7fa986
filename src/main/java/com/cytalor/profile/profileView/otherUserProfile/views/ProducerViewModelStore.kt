/*
 * Exposes the view model store of the produced owner, looking the owner up anew on each invoke
 * rather than keeping it.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
