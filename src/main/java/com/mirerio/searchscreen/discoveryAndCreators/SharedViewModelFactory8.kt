/*
 * Builds the ViewModelProvider.Factory for PostsSearchViewModel on demand. Each invoke calls the
 * owner producer again and passes that owner to ViewModelFactory.create, along with the qualifier,
 * the parameters producer, a null argument and the fragment's FragmentScope.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import qualifier.Qualifier
import scope.FragmentScope
import viewmodel.ViewModelFactory

class SharedViewModelFactory8(
        private val owner: () -> ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: (() -> Any?)?,
        private val fragment: Fragment
)
 :    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = this.owner()
        return ViewModelFactory.create(
            owner,
            PostsSearchViewModel::class,
            qualifier,
            parameters,
            null,
            FragmentScope.of(fragment)
        )
    }
}
