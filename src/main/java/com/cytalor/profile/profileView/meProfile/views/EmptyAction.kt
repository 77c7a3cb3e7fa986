/*
 * Callback that does nothing when invoked, with one shared instance.
 */
package com.cytalor.profile.profileView.meProfile.views

internal class EmptyAction: () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = EmptyAction()
    }
}
