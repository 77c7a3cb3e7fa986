/*
 * Uploads media bodies to a caller-supplied presigned URL that replaces any base URL. The suspend
 * variants return Retrofit's Response, so callers check the status themselves; the multipart POST
 * also sends a public-read ACL header.
 */
package com.selvatec.android.network

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url
import io.reactivex.Completable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

interface MediaApiClient {
    @PUT
    suspend fun uploadMediaFlow(
        @Url preSignedUrl: String,
        @Body image: RequestBody,
    ): Response<Unit>

    @PUT
    fun uploadMedia(
        @Url preSignedUrl: String,
        @Body image: RequestBody,
    ): Completable

    @Headers("x-amz-acl: public-read")
    @Multipart
    @POST
    suspend fun uploadMediaMultiPartFlow(
        @Url preSignedUrl: String,
        @Part image: MultipartBody.Part,
    ): Response<Unit>
}
