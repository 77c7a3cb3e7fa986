/*
 * Builds a ViewModelProvider.Factory for UploadViewModel on every invoke. The owner is produced at
 * that moment and goes to ff.a_2.a with the optional qualifier and parameters, a null argument and
 * bf.a_2.a of the fragment.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.selvatec.android.ui.social.uploadContent.UploadViewModel

class UploadViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: qf.a_2?,
    private val parameters: Function0<*>?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ff.a_2.a(
            ownerProducer(),
            UploadViewModel::class,
            qualifier,
            parameters,
            null,
            bf.a_2.a(fragment)
        )
    }
}
