/*
 * Hands out the view model store of whichever owner the producer yields, calling the producer
 * afresh on every invoke so nothing is cached.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer].
 */
class OwnerViewModelStore2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
