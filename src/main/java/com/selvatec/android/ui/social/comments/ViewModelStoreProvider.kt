/*
 * Returns the ViewModelStore of the owner that the producer gives at invoke time; any other result
 * makes the cast throw.
 */
package com.selvatec.android.ui.social.comments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
