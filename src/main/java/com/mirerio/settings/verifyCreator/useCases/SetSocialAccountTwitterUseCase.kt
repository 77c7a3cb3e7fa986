/*
 * Callable wrapper that passes a Twitter connect request to the creator repository and returns its
 * result unchanged.
 */
package com.mirerio.settings.verifyCreator.useCases

import com.mirerio.settings.verifyCreator.IBeCreatorRepository
import com.selvatec.android.data.ConnectTwitterRequest

class SetSocialAccountTwitterUseCase(private val beCreatorRepo: IBeCreatorRepository) {
  operator fun invoke(request: ConnectTwitterRequest) = beCreatorRepo.setSocialTwitter(request)
}
