/*
 * Contract for submitting a verification request and connecting or disconnecting social accounts.
 * The verification call returns b_2 with no payload type. Instagram and TikTok calls yield
 * InfluencerProfileDto, while the Twitter calls yield A_2.
 */
package com.mirerio.settings.verifyCreator

import io.reactivex.Completable as b_2
import io.reactivex.Single as l_2
import com.selvatec.android.data.ConnectInstagramRequest
import com.selvatec.android.data.ConnectTwitterRequest
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.SendWebsiteUrlRequest
import kotlin.Unit as A_2

interface IBeCreatorRepository {
    fun applyForVerificationSetUrlOrSocial(sendWebsiteUrlRequest: SendWebsiteUrlRequest): b_2
    fun setSocialInsta(request: ConnectInstagramRequest): l_2<InfluencerProfileDto>
    fun disconnectInsta(): l_2<InfluencerProfileDto>
    fun disconnectTikTok(): l_2<InfluencerProfileDto>
    fun disconnectTwitter(): l_2<A_2>
    fun setSocialTwitter(request: ConnectTwitterRequest): l_2<A_2>
}
