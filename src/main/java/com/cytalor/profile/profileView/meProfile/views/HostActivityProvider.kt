/*
 * Gets the fragment's activity only when invoked; requireActivity throws an IllegalStateException
 * if no activity is attached then.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class HostActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
