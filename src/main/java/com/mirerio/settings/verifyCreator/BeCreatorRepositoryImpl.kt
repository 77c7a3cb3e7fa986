/*
 * Implements the creator repository by delegating every call to the user API client held by the
 * injected ApiInteractor. Each method starts the client request and chains scheduleIOUI onto it.
 * The return types are inferred from that chain, so they must line up with the interface
 * signatures. Nothing is cached or combined here, and every call issues a new request.
 */
package com.mirerio.settings.verifyCreator

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.ConnectInstagramRequest
import com.selvatec.android.data.ConnectTwitterRequest
import com.selvatec.android.data.SendWebsiteUrlRequest
import com.selvatec.android.extension.scheduleIOUI

class BeCreatorRepositoryImpl(
    private var apiInteractor: ApiInteractor,
) : IBeCreatorRepository {
    override fun applyForVerificationSetUrlOrSocial(sendWebsiteUrlRequest: SendWebsiteUrlRequest) =
        apiInteractor.userApiClient.submitForVerificationWithUrlOrSocial(sendWebsiteUrlRequest).scheduleIOUI()

    override fun setSocialInsta(request: ConnectInstagramRequest) =
        apiInteractor.userApiClient.setSocialAccountInstagram(request).scheduleIOUI()

    override fun disconnectInsta() =
        apiInteractor.userApiClient.removeSocialAccountInstagram().scheduleIOUI()

    override fun disconnectTikTok() =
        apiInteractor.userApiClient.removeSocialAccountTikTok().scheduleIOUI()

    override fun disconnectTwitter() =
        apiInteractor.userApiClient.removeSocialAccountTwitter().scheduleIOUI()

    override fun setSocialTwitter(request: ConnectTwitterRequest) =
        apiInteractor.userApiClient.setSocialAccountTwitter(request).scheduleIOUI()
}
