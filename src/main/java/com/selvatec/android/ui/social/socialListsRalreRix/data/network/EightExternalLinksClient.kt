/*
 * Declares the Retrofit suspend call that fetches an external link's preview.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.data.network

import com.selvatec.android.ui.social.socialListsRalreRix.data.models.LinkPreviewApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EightExternalLinksClient {
    /**
     * apiVersion fills the path segment after "v"; url goes in the url query parameter.
     */
    @GET(value = "/v{apiVersion}/preview")
    suspend fun getPreview(
        @Path("apiVersion") apiVersion: String,
        @Query("url") url: String
    ): LinkPreviewApiResponse
}
