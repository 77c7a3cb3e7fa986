/*
 * Stands in wherever an action needs a handler but has nothing to do.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

internal object AddedNoOp : () -> Unit{
    override fun invoke(){}
}
