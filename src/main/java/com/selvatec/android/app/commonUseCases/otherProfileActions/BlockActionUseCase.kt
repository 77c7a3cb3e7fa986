/*
 * Blocks a user by passing the given user ID straight to the repository and returning whatever it
 * returns.
 */
package com.selvatec.android.app.commonUseCases.otherProfileActions

import io.reactivex.Completable
import com.selvatec.android.app.repositories.otherProfileActions.IOtherProfileActionsRepo

class BlockActionUseCase(val repo: IOtherProfileActionsRepo) {
    operator fun invoke(userId: String): Completable {
        return repo.blockSomeone(userId)
    }
}
