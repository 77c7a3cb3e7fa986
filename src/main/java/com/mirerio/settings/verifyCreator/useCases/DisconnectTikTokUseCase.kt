/*
 * Callable wrapper that forwards a TikTok disconnect to the injected creator repository.
 */
package com.mirerio.settings.verifyCreator.useCases

import com.mirerio.settings.verifyCreator.IBeCreatorRepository

class DisconnectTikTokUseCase(private val beCreatorRepo: IBeCreatorRepository) {
  operator fun invoke() = beCreatorRepo.disconnectTikTok()
}
