/*
 * Supplies a stateless singleton callback that has no effect when invoked.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

internal object NoSuccessToast : () -> Unit { // no-op callback
    override fun invoke() {
    }

}
