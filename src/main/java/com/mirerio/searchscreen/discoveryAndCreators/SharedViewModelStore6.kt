/*
 * Calls the owner producer on each invoke and hands back the ViewModelStore of whichever owner it
 * returns.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SharedViewModelStore6 ( private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
