/*
 * Returns the fragment's host activity, which as a ViewModelStoreOwner can act as an
 * activity-scoped owner for mute state. requireActivity throws if the fragment is not attached.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class MuteUnmuteActivityOwnerProducer(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
