/*
 * Delays getting the fragment's host activity until the call; requireActivity throws if the
 * fragment is not attached then.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
        override fun invoke() = fragment.requireActivity()
    }
