/*
 * Builds the ViewModelProvider.Factory for CommentsViewModel from a store owner producer, the
 * optional qualifier and parameters, and a scope taken from the fragment.
 */
package com.selvatec.android.ui.social.comments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selvatec.android.ui.social.comments.uiState.CommentsViewModel

class CommentsViewModelProvider(
    private val owner: () -> Any,
    private val qualifier: qf.a_2?,
    private val parameters: (() -> Any)?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The producer must return a ViewModelStoreOwner, or this cast throws ClassCastException.
        val storeOwner = owner() as ViewModelStoreOwner
        val scope = bf.a_2.a(fragment)
        return ff.a_2.a(storeOwner, CommentsViewModel::class, qualifier, parameters, null, scope)
    }
}
