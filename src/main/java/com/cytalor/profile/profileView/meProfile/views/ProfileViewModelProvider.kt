/*
 * Creates the factory for ProfileViewModel on demand. Each invoke asks the producer for a fresh
 * store owner and gets a value from bf.a_2.a for the fragment. It then passes both to ff.a_2.a
 * with the class, the qualifier and the parameters.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cytalor.profile.profileView.meProfile.ProfileViewModel

class ProfileViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: qf.a_2?,
    private val parameters: () -> Any,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // This value is taken from the fragment on each call and is not captured when the object
        // is built.
        val site = bf.a_2.a(fragment)
        return ff.a_2.a(owner, ProfileViewModel::class, qualifier, parameters, null, site)
    }
}
