/*
 * Forwards a communications-preferences change request to the repository's changeCommsPrefer call
 * and returns its result, with no checks or changes to the request.
 */
package com.mirerio.settings.communicationPreferences.useCase

import com.mirerio.settings.communicationPreferences.repository.ICommsPreferncesRepository
import com.selvatec.android.data.CommunicationsPreferencesDto

class ChangeCommsPreferUseCase (private val repo: ICommsPreferncesRepository) {
    suspend operator fun invoke(
        request: CommunicationsPreferencesDto,
    ) = repo.changeCommsPrefer(request)
}
