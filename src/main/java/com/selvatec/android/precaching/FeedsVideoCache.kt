/*
 * The one disk cache of feed videos: VideoPreloadWorker downloads HLS segments into it through
 * mCacheDataSource, and the players read them back. getInstance builds it once; deleteCache empties
 * it (on logout and when the feeds are cleared).
 */
package com.selvatec.android.precaching

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import android.net.Uri
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import com.selvatec.android.network.interceptors.BackendUrlInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

@SuppressLint("UnsafeOptInUsageError")
object FeedsVideoCache {
    private const val MAX_CACHE_BYTES = 200L * 1024 * 1024

    var simpleCache: SimpleCache? = null
        private set

    lateinit var mCacheDataSource: CacheDataSource.Factory
        private set

    @Synchronized
    fun getInstance(context: Context): SimpleCache {
        simpleCache?.let { return it }
        val cache = SimpleCache(
            File(context.applicationContext.cacheDir, "feeds_video_cache"),
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
            StandaloneDatabaseProvider(context.applicationContext)
        )
        mCacheDataSource = CacheDataSource.Factory()
            .setCache(cache)
            // Media of the app's hosts follows the backend setting, as its HTTP clients do.
            .setUpstreamDataSourceFactory(ResolvingDataSource.Factory(DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)) { spec ->
                spec.uri.toString().toHttpUrlOrNull()?.let(BackendUrlInterceptor::route)?.let { spec.withUri(Uri.parse(it.toString())) } ?: spec
            })
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        simpleCache = cache
        return cache
    }

    @Synchronized
    fun deleteCache() {
        simpleCache?.let { cache ->
            cache.keys.toList().forEach { cache.removeResource(it) }
        }
    }
}
