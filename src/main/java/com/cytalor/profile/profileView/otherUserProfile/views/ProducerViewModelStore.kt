/*
 * Exposes the view model store of the produced owner, looking the owner up anew on each invoke
 * rather than keeping it.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import Ab.a_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(
    private val ownerProducer: a_2<ViewModelStoreOwner>
) : a_2<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
