/*
 * Runs as a WorkManager job that prefetches one HLS video into FeedsVideoCache. buildWorkRequest
 * stores the URL under VIDEO_URL. doWork reads it on the IO dispatcher and starts an HlsDownloader
 * only if isCompletelyCached says the content is not all present. Any exception during the check
 * or the download makes the job report failure.
 */
package com.selvatec.android.precaching

import android.annotation.SuppressLint
import android.content.Context
import android.net.TrafficStats
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.exoplayer.hls.offline.HlsDownloader
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoPreloadWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    companion object {
        const val VIDEO_URL = "video_url"

        /**
         * Builds a one-time request with no constraints set here; the URL is its only input.
         */
        fun buildWorkRequest(yourParameter: String): OneTimeWorkRequest {
            val data = Data.Builder().putString(VIDEO_URL, yourParameter)
                .build()
            val builder = OneTimeWorkRequestBuilder<VideoPreloadWorker>()
            builder.setInputData(data)
            return builder.build()
        }

    }

    @SuppressLint("RestrictedApi")
    private fun hlsDownLoadVideo(videoUrl: String?) {
        // Tags network traffic from this thread with its id, truncated to Int.
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
        // Runs each task on the calling thread, so the download proceeds on the worker's thread.
        val executor = Executor { runable ->
            runable.run()
        }
        val downloader = HlsDownloader(
            MediaItem.Builder()
                .setUri(videoUrl)
                .setStreamKeys(Collections.singletonList(StreamKey(0, 0)))
                .build(),
            FeedsVideoCache.mCacheDataSource,
            executor
        )
        // Blocks until the download finishes; the callback logs progress, for example 500000 of
        // 2000000 bytes logs 25.0.
        downloader.download  { contentLength, bytesDownloaded, percentDownloaded ->
            Timber.e("downloadpercentage ${bytesDownloaded * 100.0 / contentLength}") }

    }

    /**
     * Builds the key the same way the cache data source does, then compares cached bytes with the
     * stored length; for a length of 1000, 1000 cached bytes gives true and 600 gives false.
     */
    fun isCompletelyCached(urL: String): Boolean {
        val uri = Uri.parse(urL)
        val cacheKey: String =
            FeedsVideoCache.mCacheDataSource.cacheKeyFactory.buildCacheKey(DataSpec(uri))
        // If the cache is null, or the key has no metadata, the method falls through to false.
        val cachedContentIndex = FeedsVideoCache.simpleCache

            cachedContentIndex?.getContentMetadata(cacheKey)
                ?.let {
                    val length=  ContentMetadata.getContentLength(it)
                    if(length>=0L) {
                        // Cached only when every byte of the known content length is present
                        return FeedsVideoCache.simpleCache?.getCachedBytes(cacheKey, 0L, length) == length
                    }

            }
        return false
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun preCacheVideo(videoUrl: String?) {
        hlsDownLoadVideo(videoUrl)
    }

    override suspend fun doWork(): Result {

        return withContext(Dispatchers.IO) {

            try {
                val videoUrl= inputData.getString(VIDEO_URL)
                // A null URL is checked as an empty string, while preCacheVideo still receives the
                // null.
                if(!isCompletelyCached(videoUrl ?:"")) {
                    preCacheVideo(videoUrl)
                }
                // Also returned when the content was already fully cached and the download was
                // skipped.
                Result.success()
            } catch (error: Exception) {
                Result.failure()
            }
        }
    }
}
