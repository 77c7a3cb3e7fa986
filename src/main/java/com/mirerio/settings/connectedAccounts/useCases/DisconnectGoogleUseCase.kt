/*
 * Disconnects the Google account by sending the given password, wrapped in SetPasswordDTO, through
 * the user API client.
 */
package com.mirerio.settings.connectedAccounts.useCases

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.passwordDTOs.SetPasswordDTO

class DisconnectGoogleUseCase(private val api: ApiInteractor) {
    suspend operator fun invoke(pass: String) {
        api.userApiClient.disconnectGoogle(SetPasswordDTO(pass))
    }
}
