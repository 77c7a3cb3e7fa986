/*
 * Click callback that opens the preview's URL when one is present and records the click for the
 * post's flowId.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import android.content.Context

import com.selvatec.android.analytics.events.SessionEvent
import com.selvatec.android.data.domain.DomainPreview
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.extension.goToLink

internal class OpenPreviewLinkAction(private val preview: DomainPreview,
    private val context: Context,
    private val userData: RalreRixDomain) : () -> Unit {
    override fun invoke() {
        preview.url?.let {
            it.goToLink(context)
        }
        // Tracking runs even when preview.url is null; in that case no link is opened and null is
        // recorded as the URL.
        SessionEvent.trackFlowLinkClick(userData.flowId, preview.url)
    }
}
