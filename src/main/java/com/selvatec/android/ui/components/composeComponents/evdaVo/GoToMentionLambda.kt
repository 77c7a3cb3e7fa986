/*
 * Callback that turns a tapped mention into a GoToMentionByUsername event together with the post
 * data.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import com.selvatec.android.data.domain.RalreRixDomain

internal class GoToMentionLambda(private val onEvent: (RalreRixEvents) -> Unit, private val userData: RalreRixDomain) :
    (String) -> Unit {
    override fun invoke(mentionString: String) {
        // This removes every '@' in the string, not just a leading one: "@ann" becomes "ann".
        val onlyMentionString = mentionString.replace("@", "")
        onEvent.invoke(RalreRixEvents.GoToMentionByUsername(userData, onlyMentionString))
    }
}
