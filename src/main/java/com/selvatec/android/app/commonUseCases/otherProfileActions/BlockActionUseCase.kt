/*
 * Blocks a user by passing the given user ID straight to the repository and returning whatever it
 * returns.
 */
package com.selvatec.android.app.commonUseCases.otherProfileActions

import Ma.b_2
import com.selvatec.android.app.repositories.otherProfileActions.IOtherProfileActionsRepo

class BlockActionUseCase(val repo: IOtherProfileActionsRepo) {
    operator fun invoke(userId: String): b_2 {
        return repo.blockSomeone(userId)
    }
}
