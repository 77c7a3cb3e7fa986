/*
 * Callable wrapper that forwards a Twitter disconnect to the injected creator repository.
 */
package com.mirerio.settings.verifyCreator.useCases

import com.mirerio.settings.verifyCreator.IBeCreatorRepository

class DisconnectTwitterUseCase(private val beCreatorRepo: IBeCreatorRepository) {
  operator fun invoke() = beCreatorRepo.disconnectTwitter()
}
