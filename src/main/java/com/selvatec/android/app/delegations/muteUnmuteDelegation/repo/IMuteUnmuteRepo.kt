/*
 * Declares suspending mute and unmute calls keyed by a citizen id, returning nothing.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation.repo

interface IMuteUnmuteRepo {
    suspend fun doMute(id: String)
    suspend fun doUnmute(id: String)
}
