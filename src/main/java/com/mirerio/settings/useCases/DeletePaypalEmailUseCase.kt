/*
 * Exposes the repository's PayPal email deletion as a suspending callable.
 */
package com.mirerio.settings.useCases

import com.mirerio.settings.repo.ISettingsRepo

class DeletePaypalEmailUseCase(private val settingsRepo: ISettingsRepo) {

    suspend operator fun invoke() = settingsRepo.deletePayPalEmail()

}
