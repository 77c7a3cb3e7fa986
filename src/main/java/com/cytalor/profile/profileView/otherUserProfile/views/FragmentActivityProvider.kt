/*
 * Gives the fragment's activity when invoked; requireActivity throws IllegalStateException if the
 * fragment is detached at that moment.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
