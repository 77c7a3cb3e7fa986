/*
 * Wraps the creator repository call that submits a website URL or social link for verification as
 * a callable use case.
 */
package com.mirerio.settings.verifyCreator.useCases

import com.mirerio.settings.verifyCreator.IBeCreatorRepository
import com.selvatec.android.data.SendWebsiteUrlRequest

class CheckUrlorSocialUseCase(private val beCreatorRepo: IBeCreatorRepository) {
  operator fun invoke(sendWebsiteUrlRequest: SendWebsiteUrlRequest) =
      beCreatorRepo.applyForVerificationSetUrlOrSocial(sendWebsiteUrlRequest)
}
