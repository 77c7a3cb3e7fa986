/*
 * Resolves a ViewModelStore by calling the owner producer on every invoke and returning that
 * owner's store.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SharedViewModelStore3 ( private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
