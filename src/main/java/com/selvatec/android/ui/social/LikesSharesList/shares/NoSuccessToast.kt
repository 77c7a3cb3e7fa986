/*
 * A callback with no arguments that does nothing when it is invoked.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

internal object NoSuccessToast : () -> Unit {
    override operator fun invoke(){}
}
