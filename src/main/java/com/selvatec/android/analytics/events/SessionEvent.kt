/*
 * Reports session, refresh-token, forbidden-response and flow-link events to SDKEventUtil under
 * fixed event names. The three refresh-token methods differ only in event name and in whether a
 * status is passed. trackSessionTime is the only method that reads stored state. It picks the
 * onboarding or the general analytics channel from the saved registration id.
 */
package com.selvatec.android.analytics.events

import com.selvatec.android.analytics.SDKEventUtil
import com.selvatec.android.app.Interactors

object SessionEvent {

    fun trackFlowLinkClick(flowId: String?, deepLink: String?) {
        SDKEventUtil.trackFlowLinkClickEvent("flow_external_link_clicked", flowId, deepLink)
    }

    fun trackForceLogoutFromForbiddenResponse(method: String?, lastSessionId: String?) {
        SDKEventUtil.trackForbiddenResponse("forbidden_response", method, lastSessionId)
    }

    fun trackRefreshTokenGotError(tokenSessionId: String, status: String?) {
        SDKEventUtil.trackRefreshTokenEvent("refresh_token_error", tokenSessionId, status)
    }

    fun trackRefreshTokenGotResponse(tokenSessionId: String) {
        // The status is null because only the error event carries one.
        SDKEventUtil.trackRefreshTokenEvent("refresh_token_response", tokenSessionId, null)
    }

    fun trackRefreshTokenRequested(tokenSessionId: String) {
        SDKEventUtil.trackRefreshTokenEvent("refresh_token_request", tokenSessionId, null)
    }

    fun trackSessionEnded() {
        SDKEventUtil.trackOnBoardingEvent("influencer_session_ended")
    }

    fun trackSessionStarted() {
        SDKEventUtil.trackOnBoardingEvent("influencer_session_started")
    }

    fun trackSessionTime(browsingTimeSeconds: Long) {
        // A registrationId that is null, "" or "  " goes to trackAnalyticsEvent. Any non-blank id
        // goes to trackOnBoardingEvent. Both paths send the same name and seconds.
        val preferences = Interactors.preferences

        // Users without a registration id are not in onboarding anymore
        if (preferences.registrationId.isNullOrBlank()) {
            SDKEventUtil.trackAnalyticsEvent("total_session_time", browsingTimeSeconds)
        } else {
            SDKEventUtil.trackOnBoardingEvent("total_session_time", browsingTimeSeconds)
        }
    }
}
