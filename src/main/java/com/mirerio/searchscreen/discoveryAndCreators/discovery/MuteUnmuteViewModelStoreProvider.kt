/*
 * Returns the ViewModelStore of the owner the producer yields, calling the producer again on every
 * invocation instead of keeping the store.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MuteUnmuteViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
