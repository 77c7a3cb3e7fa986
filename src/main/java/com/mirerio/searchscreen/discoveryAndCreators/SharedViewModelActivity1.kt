/*
 * Supplies the host activity on demand. requireActivity throws if the fragment is not attached.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SharedViewModelActivity1 ( private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
