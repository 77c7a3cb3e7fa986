/*
 * Creates the factory for OtherProfileViewModel only when invoke runs, so the owner producer is
 * never called at construction time.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import Ab.a_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.feed2.OtherProfileViewModel

/**
 * Builds the factory for [OtherProfileViewModel] within the scope of [fragment].
 */
class ViewModelLazyFactory(
    private val ownerProducer: a_2<ViewModelStoreOwner>,
    private val qualifier    : qf.a_2?,
    private val parameters   : a_2<*>?,
    private val fragment: Fragment,
) : a_2<ViewModelProvider.Factory>
{
    override fun invoke(): ViewModelProvider.Factory {
        // Each call asks ownerProducer for a fresh owner and passes it along with the view model
        // class, qualifier, parameters, a null and the result of bf.a_2.a on the fragment.
        return ff.a_2.a(
            ownerProducer(),
            OtherProfileViewModel::class,
            qualifier,
            parameters,
            null,
            bf.a_2.a(fragment)
        )
    }
}
