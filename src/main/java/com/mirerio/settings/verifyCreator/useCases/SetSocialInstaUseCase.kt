/*
 * Callable wrapper that passes an Instagram connect request to the creator repository and returns
 * its result unchanged.
 */
package com.mirerio.settings.verifyCreator.useCases

import com.mirerio.settings.verifyCreator.IBeCreatorRepository
import com.selvatec.android.data.ConnectInstagramRequest

class SetSocialInstaUseCase(private val beCreatorRepo: IBeCreatorRepository) {
  operator fun invoke(request: ConnectInstagramRequest) = beCreatorRepo.setSocialInsta(request)
}
