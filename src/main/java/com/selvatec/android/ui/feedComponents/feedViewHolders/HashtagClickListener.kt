/*
 * Wraps a hashtag callback as a function object, forwarding each tapped hashtag string unchanged.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

internal class HashtagClickListener(
    private val hashtagPressed: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(hashtag: String) {
        hashtagPressed(hashtag)
    }
}
