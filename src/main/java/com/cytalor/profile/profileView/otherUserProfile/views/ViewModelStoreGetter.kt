/*
 * Fetches the ViewModelStore of the owner ownerProducer returns at the time of the call, never one
 * cached at construction.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
