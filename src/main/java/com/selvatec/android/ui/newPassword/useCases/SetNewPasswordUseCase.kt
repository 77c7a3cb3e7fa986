/*
 * Sends a new password to the user API client.
 */
package com.selvatec.android.ui.newPassword.useCases

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.passwordDTOs.SetPasswordDTO

class SetNewPasswordUseCase(
    val api: ApiInteractor
) {
    /**
     * Returns the client's result unchanged, so callers must suspend.
     */
    suspend operator fun invoke(newPass: String) = api.userApiClient.setNewPassword(SetPasswordDTO(password = newPass))
}
