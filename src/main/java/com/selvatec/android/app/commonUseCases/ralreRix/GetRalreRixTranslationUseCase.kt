/*
 * Fetches a flow post's translation into targetLanguage by calling the flow post repository once
 * and returning whatever that call gives, unchanged.
 */
package com.selvatec.android.app.commonUseCases.ralreRix

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

/**
 * Get the translation of a RalreRix into targetLanguage
 * @param ralreRixId -String
 * @param targetLanguage -String
 * @return flow from the repository
 */
class GetRalreRixTranslationUseCase(val repo: IRalreRixRepo) {
    suspend operator fun invoke(ralreRixId: String, targetLanguage: String) =
        repo.getRalreRixTranslation(ralreRixId, targetLanguage)

}
