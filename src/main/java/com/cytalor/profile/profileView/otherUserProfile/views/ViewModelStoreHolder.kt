/*
 * Yields the ViewModelStore belonging to whatever owner ownerProducer produces when called, so the
 * owner lookup is deferred.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreHolder(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
