/*
 * On each call, builds the ViewModelProvider.Factory for ProfileViewModel by passing the produced
 * owner, the qualifier, the parameter producer and a fragment-derived value to ff.a_2.a.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cytalor.profile.profileView.meProfile.ProfileViewModel

public class ViewModelFactory(
    private val ownerProducer: () -> Any?,
    private val qualifier: qf.a_2?,
    private val parametersProducer: () -> Any?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is cast to ViewModelStoreOwner, so any other result throws. The parameter producer
     * is passed on without being invoked.
     */
    public override operator fun invoke(): ViewModelProvider.Factory =
        ff.a_2.a(
            ownerProducer() as ViewModelStoreOwner,
            ProfileViewModel::class,
            qualifier,
            parametersProducer,
            null,
            bf.a_2.a(fragment)
        )
}
