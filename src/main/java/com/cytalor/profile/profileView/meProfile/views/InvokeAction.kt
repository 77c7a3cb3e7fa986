/*
 * Adapts any zero-argument action to a Unit callback by running it and dropping its result.
 */
package com.cytalor.profile.profileView.meProfile.views

internal class InvokeAction(private val action: () -> Any?): () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
