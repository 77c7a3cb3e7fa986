/*
 * Wraps the repository's mute call in a cold Flow that runs only when collected.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation.useCases

import kotlinx.coroutines.flow.flow
import com.selvatec.android.app.delegations.muteUnmuteDelegation.repo.IMuteUnmuteRepo

class MuteUseCase(
    private var repo: IMuteUnmuteRepo
) {
    operator fun invoke(id: String) = flow<Unit> {
        repo.doMute(id)
        // Reached only if doMute returns normally; a thrown exception propagates to the collector
        // instead.
        emit(Unit)
    }
}
