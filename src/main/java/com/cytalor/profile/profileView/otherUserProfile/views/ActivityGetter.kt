/*
 * Supplies the host activity on demand; requireActivity throws IllegalStateException if the
 * fragment is not attached when this is invoked.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityGetter(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override operator fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
