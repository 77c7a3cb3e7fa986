/*
 * Yields the host activity lazily through requireActivity, which throws when the fragment has no
 * activity.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SharedViewModelActivity7 ( private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
