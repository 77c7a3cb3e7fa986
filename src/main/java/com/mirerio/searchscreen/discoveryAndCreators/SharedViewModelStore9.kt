/*
 * Returns the viewModelStore of the owner produced anew each time this function is invoked.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SharedViewModelStore9 ( private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
