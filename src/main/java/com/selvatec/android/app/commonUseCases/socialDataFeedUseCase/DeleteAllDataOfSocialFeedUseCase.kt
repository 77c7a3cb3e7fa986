/*
 * Clears the social data feed through the repository's delete-all call, which takes no arguments
 * and returns nothing.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository

class DeleteAllDataOfSocialFeedUseCase(
    private var socialDataRepo: ISocialDataRepository
) {
    suspend operator fun invoke() {
        socialDataRepo.deleteAllDataFromSocialDataFeed()
    }
}
