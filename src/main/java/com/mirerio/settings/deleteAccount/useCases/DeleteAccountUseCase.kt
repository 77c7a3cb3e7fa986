/*
 * Hands an account-deletion request to the injected repository and returns its RelevantUsersState
 * unchanged.
 */
package com.mirerio.settings.deleteAccount.useCases

import io.reactivex.Completable

import com.mirerio.settings.deleteAccount.repository.IDeleteAccountRepository
import com.selvatec.android.data.DeleteAccountDTO

class DeleteAccountUseCase (private val deleteRepo: IDeleteAccountRepository) {
    /**
     * Not a suspend function, so the repository call runs on the caller's thread.
     */
    operator fun invoke(deleteAccount : DeleteAccountDTO): Completable {
        return deleteRepo.deleteAccount(deleteAccount)
    }
}
