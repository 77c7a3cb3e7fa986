/*
 * Wraps the Instagram disconnect call on the creator repository, which defaults to one built on
 * Interactors.api when none is passed.
 */
package com.mirerio.settings.verifyCreator.useCases

import com.mirerio.settings.verifyCreator.BeCreatorRepositoryImpl
import com.mirerio.settings.verifyCreator.IBeCreatorRepository
import com.selvatec.android.app.Interactors

class DisconnectInstaUseCase(
    private val beCreatorRepo: IBeCreatorRepository = BeCreatorRepositoryImpl(Interactors.api)
) {
  operator fun invoke() = beCreatorRepo.disconnectInsta()
}
