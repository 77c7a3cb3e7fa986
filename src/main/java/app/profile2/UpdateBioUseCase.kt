/*
 * Use case whose work step passes the bio DTO unchanged to the repository's bio update and returns
 * nothing.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.InfluencerProfileDto

class UpdateBioUseCase(
    private val editUpRepo: ApiRepository
) : IUseCase<InfluencerProfileDto.BioDto>() {
    override suspend fun doWork(dto: InfluencerProfileDto.BioDto) {
        editUpRepo.updateBio(dto)
    }

}
