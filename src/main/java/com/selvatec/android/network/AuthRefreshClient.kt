/*
 * Retrofit calls that fetch a machine API token and refresh a login, each posting to a URL the
 * caller supplies. The synched methods return a Call that runs only when the caller executes or
 * enqueues it.
 */
package com.selvatec.android.network

import io.reactivex.Single
import com.selvatec.android.data.ApiTokenDto
import com.selvatec.android.data.authBodies.LoginResponseDto
import com.selvatec.android.data.authBodies.MachineRequestBody
import com.selvatec.android.data.authBodies.RefreshTokenBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthRefreshClient {
    /**
     * The body defaults to a new MachineRequestBody, so callers may pass only the URL.
     */
    @POST()
    fun synchedGetApiToken(@Url apiname: String, @Body machineTokenBody: MachineRequestBody = MachineRequestBody()): Call<ApiTokenDto>
    @POST()
    fun synchedRefreshToken(@Url apiname: String, @Body refresh: RefreshTokenBody): Call<LoginResponseDto>
    @POST()
    fun refreshToken(@Url apiname: String, @Body refresh: RefreshTokenBody): Single<LoginResponseDto>
}
