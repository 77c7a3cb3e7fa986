/*
 * Returns the factory for RelevantUsersViewModel only when called. Each call resolves the store
 * owner from the producer and a value from bf.a_2.a for the fragment, then passes them to ff.a_2.a
 * along with the class, qualifier and parameters.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cytalor.profile.profileView.relevantUsers.RelevantUsersViewModel

class RelevantUsersViewModelProvider(
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val qualifier: qf.a_2?,
        private val parameters: () -> Any,
        private val fragment: Fragment
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Calling the producer here means the owner is looked up once per factory creation.
            val owner = ownerProducer()
            val site = bf.a_2.a(fragment)
            // The arguments follow the same order as the other view model providers in this
            // package, with null in fifth place.
            return ff.a_2.a(owner, RelevantUsersViewModel::class, qualifier, parameters, null, site)
        }
    }
