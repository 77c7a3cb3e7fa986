/*
 * Use case that stores a birthday preference by handing the DTO unchanged to the repository's
 * setter; its work step produces no value.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.InfluencerProfileDto

class UpdateBirthdayPreferenceUseCase(
    private val editUpRepo: ApiRepository
) : IUseCase<InfluencerProfileDto.BirthdayPreferenceDto>() {

    override suspend fun doWork(dto: InfluencerProfileDto.BirthdayPreferenceDto) {
        editUpRepo.setBirthdayPreference(dto)
    }
}
