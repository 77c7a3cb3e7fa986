/*
 * Wraps the preference string in a DTO and sends it through the user API client.
 */
package com.mirerio.settings.lovedPost.repository

import io.reactivex.Completable
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.VelleRelVisibilityDTO
import com.selvatec.android.extension.scheduleIOUI

class LovedPostImpl(private var apiInteractor: ApiInteractor) : ILovedPostRepository {
    override fun setNewVelleRelVisibility(prefer: String): Completable {
        // The result passes through scheduleIOUI before it reaches the caller.
        return apiInteractor.userApiClient.updateVelleRelVisibility(VelleRelVisibilityDTO(prefer))
            .scheduleIOUI()
    }
}
