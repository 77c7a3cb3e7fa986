/*
 * Wraps a mention callback as a function object, forwarding each tapped mention string unchanged.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

internal class MentionClickListener(
    private val mentionPressed: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(mention: String) {
        mentionPressed(mention)
    }

}
