/*
 * Retrofit calls that edit the signed-in user's profile under eightusersapi/influencers/me: bio,
 * birthday, gender, name, passions, email, password status, phone, external links, wave and
 * username. Most are suspend functions returning nothing, so success means only that no exception
 * was thrown. setGender returns an InfluencerProfileDto and setName returns Completable. Versions come
 * from a per-method x-api-version header, except setFirstLastName, which uses a path version and
 * PUT.
 */
package com.selvatec.android.network

import io.reactivex.Completable
import com.selvatec.android.data.EmailDto
import com.selvatec.android.data.ExternalLinksDto
import com.selvatec.android.data.InfluencerGenderRequest
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.NewEmailDto
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.data.VerificationCodeDto
import com.selvatec.android.data.passwordDTOs.PasswordAndAccountsDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface EditProfileApi {

    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/influencers/me/bio")
    suspend fun setBio(@Body bio: InfluencerProfileDto.BioDto)

    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/influencers/me/birthday")
    suspend fun setBirthday(@Body birthday: InfluencerProfileDto.BirthdayDto)

    /**
     * The birthday privacy preference is a separate request with its own DTO, sent without a
     * version header, unlike setBirthday.
     */
    @POST("eightusersapi/influencers/me/birthday-privacy-preference")
    suspend fun setBirthdayPreference(@Body birthdayPrivacyPreference: InfluencerProfileDto.BirthdayPreferenceDto)

    @POST("eightusersapi/influencers/me/gender")
    suspend fun setGender(@Body genderRequest: InfluencerGenderRequest): InfluencerProfileDto

    @POST("eightusersapi/influencers/me/name")
    fun setName(@Body name: InfluencerProfileDto.NameDto): Completable

    @POST("eightusersapi/influencers/me/passions")
    suspend fun setPassions(@Body passions: InfluencerProfileDto.PassionsDto)

    /**
     * askEmailVerification posts the address in an EmailDto, verifyEmail sends no body at all, and
     * saveNewEmail uses header version 3.0 with a NewEmailDto.
     */
    @POST("eightusersapi/influencers/me/email-verification-code")
    suspend fun askEmailVerification(@Body emailBody: EmailDto)

    @POST("eightusersapi/influencers/me/verify-email-request")
    suspend fun verifyEmail()

    @Headers("x-api-version: 3.0")
    @POST("eightusersapi/influencers/me/email")
    suspend fun saveNewEmail(@Body emailBody: NewEmailDto)

    @GET("eightusersapi/influencers/me/is-password-set")
    suspend fun getIsSetPassword(): PasswordAndAccountsDTO

    /**
     * Both phone calls use header version 2.0, and VerificationCodeDto is the same type that
     * verifyPhoneNumberSignUp in ApiClient sends.
     */
    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/influencers/me/phone-verification-code")
    suspend fun getVerificationCode(@Body phoneNumberDto: PhoneNumberDto)

    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/influencers/me/phone-verify")
    suspend fun verifyPhoneNumber(@Body verificationCodeDto: VerificationCodeDto)

    /**
     * This is the only PUT here: apiVersion "1" gives eightusersapi/v1/citizens/me/name, a
     * citizens path rather than influencers/me.
     */
    @PUT("eightusersapi/v{apiVersion}/citizens/me/name")
    suspend fun setFirstLastName(@Path("apiVersion") apiVersion: String, @Body firstLastName: InfluencerProfileDto.FirstLastNameDto)

    @POST("eightusersapi/influencers/me/update-external-links")
    suspend fun updateExternalLinks(@Body list: ExternalLinksDto)

    /**
     * The wave id is a path segment, so "abc" posts with no body to
     * eightusersapi/influencers/me/eight-wave/abc.
     */
    @POST("eightusersapi/influencers/me/eight-wave/{eightWave}")
    suspend fun updateWave(@Path("eightWave") waveId: String)

    @POST("eightusersapi/influencers/me/username")
    suspend fun setUsername(@Body username: InfluencerProfileDto.UsernameDto)
}
