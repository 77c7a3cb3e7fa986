/*
 * Returns the fragment's current activity through requireActivity at invoke time; it throws if the
 * fragment has no activity at that moment.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
