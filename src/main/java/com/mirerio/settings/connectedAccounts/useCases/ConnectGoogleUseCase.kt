/*
 * Connects a Google account by sending the given password, wrapped in GoogleDtoConnect, through
 * the user API client.
 */
package com.mirerio.settings.connectedAccounts.useCases

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.googleAuth.GoogleDtoConnect

class ConnectGoogleUseCase(private val api: ApiInteractor) {
    suspend operator fun invoke(pass: String) {
        api.userApiClient.connectGoogle(GoogleDtoConnect(pass))
    }
}
