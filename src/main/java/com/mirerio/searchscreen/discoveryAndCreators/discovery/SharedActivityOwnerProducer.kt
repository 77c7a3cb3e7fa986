/*
 * Returns the fragment's host activity, which as a ViewModelStoreOwner can act as an
 * activity-scoped owner. requireActivity throws if the fragment is not attached.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SharedActivityOwnerProducer(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
