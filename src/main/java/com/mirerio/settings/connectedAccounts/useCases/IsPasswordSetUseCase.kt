/*
 * Asks the settings repository whether a password is set, using the caller's network policy.
 */
package com.mirerio.settings.connectedAccounts.useCases

import com.mirerio.settings.repo.ISettingsRepo
import com.selvatec.android.data.NetworkPolicy

class IsPasswordSetUseCase(private val repo: ISettingsRepo) {
    suspend operator fun invoke(policy: NetworkPolicy) = repo.getIsSetPassword(policy)
}
