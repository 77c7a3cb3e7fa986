/*
 * Use case whose work step sends the given anthem DTO to the repository's anthem update and
 * returns nothing.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.InfluencerProfileDto

class UpdateAnthemUseCase(
    private val repo: ApiRepository
) : IUseCase<InfluencerProfileDto.Anthem>() {
    override suspend fun doWork(dto: InfluencerProfileDto.Anthem) {
        repo.updateAnthem(dto)
    }
}
