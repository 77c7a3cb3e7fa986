/*
 * Use case whose work step forwards the birthday DTO unchanged to the repository's birthday update
 * and returns nothing.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.InfluencerProfileDto

class UpdateBirthdayUseCase(
    private val editUpRepo: ApiRepository
) : IUseCase<InfluencerProfileDto.BirthdayDto>() {
    override suspend fun doWork(dto: InfluencerProfileDto.BirthdayDto) {
        editUpRepo.updateBirthday(dto)
    }
}
