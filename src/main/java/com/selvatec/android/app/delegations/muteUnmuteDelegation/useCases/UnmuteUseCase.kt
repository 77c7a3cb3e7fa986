/*
 * Wraps the repository's unmute call in a cold Flow that runs only when collected.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation.useCases

import kotlinx.coroutines.flow.flow
import com.selvatec.android.app.delegations.muteUnmuteDelegation.repo.IMuteUnmuteRepo

class UnmuteUseCase(
    private var repo: IMuteUnmuteRepo
) {
    operator fun invoke(id: String) = flow<Unit> {
        repo.doUnmute(id)
        // Reached only if doUnmute returns normally; a thrown exception propagates to the
        // collector instead.
        emit(Unit)
    }
}
