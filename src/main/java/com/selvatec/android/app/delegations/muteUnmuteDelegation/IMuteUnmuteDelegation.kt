/*
 * Contract for muting or unmuting an influencer, reporting the outcome through success and error
 * callbacks.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation

interface IMuteUnmuteDelegation {
    fun muteUser(influencerId: String, callbackSuccess: () -> Unit, onError: (Boolean) -> Unit)
    fun unmuteUser(influencerId: String, callbackSuccess: () -> Unit, onError: () -> Unit)
}
