/*
 * Casts the untyped input to a PassionsDto and passes it to the repository's setPassions; a
 * value of another type throws ClassCastException.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.InfluencerProfileDto.PassionsDto

class UpdatePassionsUseCase(private val editUpRepo: ApiRepository) : IUseCase<Any?>() {
    protected suspend fun updatePassions(passionsDto: PassionsDto) {
        editUpRepo.setPassions(passionsDto)
    }

    override suspend fun doWork(input: Any?) {
        input as PassionsDto
        updatePassions(input)
    }
}
