/*
 * Records invite-link copies and support ticket outcomes as plain analytics events, each with a
 * fixed name and no parameters.
 */
package com.selvatec.android.analytics.events

import com.selvatec.android.analytics.SDKEventUtil

object SocialEvent {

    fun trackInviteLinkCopied() {
        SDKEventUtil.trackAnalyticsEvent("influencer_copied_invite_link")
    }

    fun trackTicketSubmitFailure() {
        SDKEventUtil.trackAnalyticsEvent("support_ticket_failure")
    }

    fun trackTicketSubmitSuccess() {
        SDKEventUtil.trackAnalyticsEvent("support_ticket_success")
    }
}
