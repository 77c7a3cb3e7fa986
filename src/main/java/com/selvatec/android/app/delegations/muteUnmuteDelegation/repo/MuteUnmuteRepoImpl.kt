/*
 * Sends mute and unmute requests to the user API client reached through ApiInteractor.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation.repo

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.eightSocial.CitizenIdDto

class MuteUnmuteRepoImpl(
    private var apiInteractor: ApiInteractor
): IMuteUnmuteRepo {

    override suspend fun doMute(id: String) {
        // Mute wraps the id in CitizenIdDto, while unmute passes the bare string.
        apiInteractor.userApiClient.muteCitizen(CitizenIdDto(id))
    }

    override suspend fun doUnmute(id: String) {
        apiInteractor.userApiClient.unmuteCitizen(id)
    }
}
