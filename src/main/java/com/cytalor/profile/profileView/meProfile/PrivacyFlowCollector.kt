/*
 * Loads locally stored posts for the "public" key, passes any flow error to IgnoreFlowError,
 * and sends each result to ProfilePostCollector.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.catch

class PrivacyFlowCollector(
    private val model: ProfileViewModel
) {
    suspend operator fun invoke() {
        model.getPostsByPrivacyUseCase("public")
            .catch { IgnoreFlowError.handle(this, it) }
            .collect(ProfilePostCollector(model))
    }
}
