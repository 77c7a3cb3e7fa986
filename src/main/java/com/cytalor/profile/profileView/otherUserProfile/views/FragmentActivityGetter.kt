/*
 * Returns the fragment's host activity per call; requireActivity throws IllegalStateException when
 * the fragment has no attached activity.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityGetter(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
