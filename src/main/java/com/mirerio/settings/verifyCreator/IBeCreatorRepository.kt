/*
 * Contract for submitting a verification request and connecting or disconnecting social accounts.
 * The verification call returns Completable with no payload type. Instagram and TikTok calls yield
 * InfluencerProfileDto, while the Twitter calls yield Unit.
 */
package com.mirerio.settings.verifyCreator

import io.reactivex.Completable
import io.reactivex.Single
import com.selvatec.android.data.ConnectInstagramRequest
import com.selvatec.android.data.ConnectTwitterRequest
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.SendWebsiteUrlRequest

interface IBeCreatorRepository {
    fun applyForVerificationSetUrlOrSocial(sendWebsiteUrlRequest: SendWebsiteUrlRequest): Completable
    fun setSocialInsta(request: ConnectInstagramRequest): Single<InfluencerProfileDto>
    fun disconnectInsta(): Single<InfluencerProfileDto>
    fun disconnectTikTok(): Single<InfluencerProfileDto>
    fun disconnectTwitter(): Single<Unit>
    fun setSocialTwitter(request: ConnectTwitterRequest): Single<Unit>
}
