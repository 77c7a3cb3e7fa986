/*
 * Supplies a callback with no parameters that does nothing when invoked.
 */
package com.selvatec.android.ui.social.comments

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
