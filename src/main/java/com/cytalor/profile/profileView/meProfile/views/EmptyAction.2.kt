/*
 * A single no-op callback object for places that need a () -> Unit.
 */
package com.cytalor.profile.profileView.meProfile.views

internal object EmptyAction : () -> Unit {
        override fun invoke() {}
    }
