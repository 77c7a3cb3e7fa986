/*
 * Supplies a single stateless callback whose invocation has no effect.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

internal object LikesViewModelActionBlockHandling1 : () -> Unit { // no-op callback
    override fun invoke() {
    }
}
