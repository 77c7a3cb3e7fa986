/*
 * Supplies a single stateless callback whose invocation has no effect.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

internal object IgnoreActionBlocked : () -> Unit { // no-op callback
    override fun invoke() {
    }
}
