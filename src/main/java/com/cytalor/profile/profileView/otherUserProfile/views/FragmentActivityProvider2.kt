/*
 * Resolves the fragment's host activity on demand; requireActivity throws IllegalStateException if
 * the fragment is not attached when invoked.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider2(private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
