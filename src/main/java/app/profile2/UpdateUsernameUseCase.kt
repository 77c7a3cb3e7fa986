/*
 * Casts the untyped input to a UsernameDto and passes it to the repository's updateUsername; a value
 * of another type throws ClassCastException.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.InfluencerProfileDto.UsernameDto

class UpdateUsernameUseCase(private val editUpRepo: ApiRepository) : IUseCase<Any?>() {
    protected suspend fun updateUsername(usernameDto: UsernameDto) {
        editUpRepo.updateUsername(usernameDto)
    }

    override suspend fun doWork(input: Any?) {
        input as UsernameDto
        updateUsername(input)
    }
}
