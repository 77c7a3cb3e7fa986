/*
 * Uploads media bodies to a caller-supplied presigned URL that replaces any base URL. The suspend
 * variants return Retrofit's Response, so callers check the status themselves; the multipart POST
 * also sends a public-read ACL header.
 */
package com.selvatec.android.network

import http.Body
import http.Headers
import http.Multipart
import http.POST
import http.PUT
import http.Part
import http.Url
import rx.UploadCompletable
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
    ): UploadCompletable

    @Headers("x-amz-acl: public-read")
    @Multipart
    @POST
    suspend fun uploadMediaMultiPartFlow(
        @Url preSignedUrl: String,
        @Part image: MultipartBody.Part,
    ): Response<Unit>
}
