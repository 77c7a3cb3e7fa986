/*
 * Callback that opens the received link string and then records the click against the post's
 * flowId.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import android.content.Context

import com.selvatec.android.analytics.events.SessionEvent
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.extension.goToLink

internal class GoToLinkLambda(private val context: Context, private val userData: RalreRixDomain) : (String) -> Unit {
    override fun invoke(link: String) {
        link.goToLink(context)
        // Because this runs after goToLink, the click is not tracked if goToLink throws.
        SessionEvent.trackFlowLinkClick(userData.flowId, link)
    }
}
