/*
 * Looks up the fragment's activity each time it is invoked; requireActivity throws if the fragment
 * is detached.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityResolver(private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
