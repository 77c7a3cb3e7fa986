/*
 * Builds a ViewModelProvider.Factory for RelevantUsersViewModel each time it is invoked.
 * ownerProducer runs at that moment, and its result, the optional qualifier and parameters, a null
 * argument and bf.a_2.a of the fragment go to ff.a_2.a.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cytalor.profile.profileView.relevantUsers.RelevantUsersViewModel

class RelevantUsersViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: qf.a_2?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ff.a_2.a(
            ownerProducer(),
            RelevantUsersViewModel::class,
            qualifier,
            parameters,
            null,
            bf.a_2.a(fragment)
        )
    }
}
