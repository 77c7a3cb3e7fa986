/*
 * Holds one lazily created GiphyApi service: the first read of retrofitApiService builds it from
 * the shared Retrofit instance, and later reads reuse it.
 */
package giphy

object GiphyServiceHolder {
    @Suppress("MemberVisibilityCanBePrivate")
    val retrofitApiService by lazy(ApiServiceFactory)

    /**
     * Creates the [GiphyApi] service from the [GiphyRetrofit] instance,
     * used as the lazy initializer of [retrofitApiService]
     */
    private object ApiServiceFactory : () -> GiphyApi {
        override fun invoke(): GiphyApi = GiphyRetrofit.getRetrofit().create(GiphyApi::class.java)
    }
}
