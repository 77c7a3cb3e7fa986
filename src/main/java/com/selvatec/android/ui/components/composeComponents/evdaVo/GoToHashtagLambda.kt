/*
 * Callback that wraps the received hashtag string, unchanged, in a GoToHashtag event for onEvent.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

internal class GoToHashtagLambda(private val onEvent: (RalreRixEvents) -> Unit) : (String) -> Unit {
    override fun invoke(hashtagString: String) {
        onEvent.invoke(RalreRixEvents.GoToHashtag(hashtagString))
    }
}
