/*
 * Use case whose work step sends the gender request unchanged to the repository's gender update
 * and returns nothing.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.InfluencerGenderRequest

class UpdateGenderUseCase(
    private val editUpRepo: ApiRepository
) : IUseCase<InfluencerGenderRequest>() {
    override suspend fun doWork(dto: InfluencerGenderRequest) {
        editUpRepo.updateGender(dto)
    }
}
