/*
 * Wraps requireActivity as a callback, so the activity is looked up when called and the call fails
 * if the fragment is detached.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ParentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
        override fun invoke() = fragment.requireActivity()
    }
