/*
 * Suspending callable that passes its single string argument unchanged to setPayPalEmail.
 */
package com.mirerio.settings.useCases

import com.mirerio.settings.repo.ISettingsRepo

class SetPaypalEmailUseCase(private val settingsRepo: ISettingsRepo) {

    suspend operator fun invoke(influencerId: String) = settingsRepo.setPayPalEmail(influencerId)

}
