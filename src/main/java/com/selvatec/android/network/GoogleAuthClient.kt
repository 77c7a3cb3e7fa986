/*
 * Declares the Retrofit calls for Google sign-up and for linking or unlinking Google on the
 * signed-in account. Sign-up takes its version from the path and returns the created profile, and
 * disconnect sends a SetPasswordDTO body.
 */
package com.selvatec.android.network

import com.selvatec.android.data.GoogleUserDTO
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.googleAuth.GoogleDtoConnect
import com.selvatec.android.data.passwordDTOs.SetPasswordDTO
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface GoogleAuthClient {

    @POST("eightusersapi/v{apiVersion}/citizens/sign-up/google")
    suspend fun signUpWithGoogle(@Path("apiVersion") apiVersion: String, @Body user: GoogleUserDTO): InfluencerProfileDto

    @POST("eightusersapi/influencers/me/google/connect")
    suspend fun connectGoogle(@Body googleAuth: GoogleDtoConnect)

    @POST("eightusersapi/influencers/me/google/disconnect")
    suspend fun disconnectGoogle(@Body user: SetPasswordDTO)

}
