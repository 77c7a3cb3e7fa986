/*
 * Returns the ViewModelStore of whatever the owner producer yields, calling the producer on every
 * call. A result that is not an owner fails the cast.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    public override operator fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
