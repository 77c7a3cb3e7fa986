/*
 * Declares the suspend Retrofit endpoints for trending and searched stickers, both paged by offset
 * and limit and returning parsed GiphyData.
 */
package giphy

import ly.img.android.pesdk.giphy.data.GiphyData
import retrofit2.http.GET
import retrofit2.http.Query

interface GiphyApi {
    /**
     * Retrofit leaves a null rating or lang out of the query string, so the server's defaults
     * apply to that request.
     */
    @GET("v1/stickers/trending")
    suspend fun trending(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("rating") rating: String?,
            @Query("lang") lang: String?,
            @Query("api_key") key: String
    ): GiphyData

    @GET("v1/stickers/search")
    suspend fun search(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("rating") rating: String?,
            @Query("lang") lang: String?,
            @Query("api_key") key: String,
            @Query("q") query: String
    ): GiphyData
}
