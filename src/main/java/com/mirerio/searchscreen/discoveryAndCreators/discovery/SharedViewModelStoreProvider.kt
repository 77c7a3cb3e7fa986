/*
 * Returns the ViewModelStore of whatever owner the producer yields, calling the producer on every
 * invocation instead of caching the store.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SharedViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
