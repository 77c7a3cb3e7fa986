/*
 * Runs a full-name update inside a cold flow. The update starts only on collection and repeats on
 * each collection, and Unit is emitted only after the update returns.
 */
package app.profile2

import app.user.ApiRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NameFlowRepository(
    private val editUpRepo: ApiRepository
) {

    fun observeFullName(
        firstName: String,
        lastName: String
    ): Flow<Unit> = flow {
        editUpRepo.updateFullName(firstName, lastName)
        emit(Unit)
    }
}
