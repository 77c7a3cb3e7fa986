/*
 * Returns the fragment's host activity each time it is invoked. requireActivity throws while the
 * fragment is detached.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SharedViewModelActivity4 ( private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
