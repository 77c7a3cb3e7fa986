/*
 * Prefetches media so it is ready before it is shown. Videos become one WorkManager job per URL
 * that fills FeedsVideoCache, large images go to Interactors.glide, small images go to Coil, and
 * blurhash strings go to preCacheBlurHash. Each add method appends to its list and then calls the
 * matching prefetch routine, which takes the head off that list and handles it. Video job IDs
 * are kept in jobs under a running counter, so one job or all of them can be cancelled.
 * workManager is lateinit and is set only if the context is still reachable at construction.
 */
package com.selvatec.android.precaching

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import coil.Coil
import coil.request.ImageRequest
import com.selvatec.android.app.Interactors
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoOrImagePreLoadService(val weakCtx:WeakReference<Context>) {
    /**
     * Pending video URLs, wrapped so that single add and clear calls are synchronized;
     * preLoadingSingleVideo takes element 0.
     */
    private var videoListToPreload = Collections.synchronizedList(mutableListOf<String>())
    private var imageUrlsToPreload = Collections.synchronizedList(mutableListOf<String>())
    private var smallImageUrlsToPreload  = Collections.synchronizedList(mutableListOf<String>())
    /**
     * A plain list that clearCacheLists never empties, so blurhash entries outlive a refresh.
     */
    private var blurhashToPreload  = mutableListOf<String>()
    /**
     * Starts at 0 and is incremented before each enqueue, so the first job is stored under key 1.
     */
    private var lastIndexPreloaded = 0
    private lateinit var workManager: WorkManager
    /**
     * Fixed at construction and used as the prefix of every unique work name this instance
     * creates.
     */
    private val timeStamp = System.currentTimeMillis().toString()
    /**
     * Maps each counter value to the WorkManager request id enqueued under it.
     */
    private val jobs = mutableMapOf<Int, UUID>()


    init {
        weakCtx.get()?.let {
            workManager = WorkManager.getInstance(it)
        }
    }

    fun addBlurHachToPrecache(imageUrlsList:List<String>) {
        blurhashToPreload.addAll(imageUrlsList)
        prefetchBlurHash()
        prefetchBlurHash()
    }

    fun addImageUrlsToPrecache(imageUrlsList:List<String>) {
        imageUrlsToPreload.addAll(imageUrlsList)
        prefetchImage()
        prefetchImage()
    }

    fun addSmallImageUrlsToPrecache(smallImageUrlsList:List<String>) {
        smallImageUrlsToPreload.addAll(smallImageUrlsList)
        prefetchSmallImages()
        prefetchSmallImages()
    }

    fun addVideosListToPreload(list: List<String>) {
        videoListToPreload.addAll(list)
        preLoadingSingleVideo()
        preLoadingSingleVideo()
    }

    fun addVideosToPreload(incoming: List<String>) {
        videoListToPreload.addAll(incoming)
        preLoadingSingleVideo()
        preLoadingSingleVideo()
    }

    /**
     * Cancels every recorded request and then forgets the ids, so a later cancelPreloading finds
     * nothing.
     */
    fun cancelAnyWork() {
        for ((key, value) in jobs) {
            workManager.cancelWorkById(value)
        }
        jobs.clear()
    }

    /**
     * jobNumber is a counter value, so 1 is the first video enqueued; a missing key does nothing and the
     * entry stays in jobs.
     */
    fun cancelPreloading(jobNumber: Int) {
        try {
            jobs[jobNumber]?.let { workManager.cancelWorkById(it) }
        } catch (e: Exception) {
        }
    }

    fun checkIfListIsEmpty(): Boolean {
        return videoListToPreload.isEmpty()
    }

    /**
     * Recorded jobs are cancelled and forgotten before the counter resets to 0, so new enqueues
     * start again at key 1.
     */
    fun clearCacheLists() {
        cancelAnyWork()
        videoListToPreload.clear()
        imageUrlsToPreload.clear()
        smallImageUrlsToPreload.clear()
        lastIndexPreloaded = 0
    }


    fun deleteCache() {
        FeedsVideoCache.deleteCache()
    }



    /**
     * Synchronized so that the counter increment and the jobs entry belong to the same request;
     * for example, the first call moves the counter from 0 to 1 and stores jobs[1].
     */
    @Synchronized
    fun preLoadingSingleVideo() {
        if (videoListToPreload.isNotEmpty()) {
            val videoUrl: String? = videoListToPreload.removeFirstOrNull()
            videoUrl?.let {
                lastIndexPreloaded++
                val item = VideoPreloadWorker.buildWorkRequest(it)
                try {
                    jobs.put(lastIndexPreloaded, item.id)
                } catch (e: Exception) {
                }
                // The name joins the instance timestamp, the current millis and the URL, so it
                // differs from call to call and each call normally starts its own chain;
                // APPEND_OR_REPLACE applies only if a name repeats.
                workManager.enqueueUniqueWork(
                    timeStamp + System.currentTimeMillis() + it,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    item
                )
            }
        }
    }

    /**
     * Starts one IO coroutine per URL; the try covers only the launch, not failures inside the
     * coroutines.
     */
    fun prefetchAllImages(smallImageUrlsList:List<String>) {
        try {
            for(imageUrl in smallImageUrlsList) {
                CoroutineScope(Dispatchers.IO).launch{
                    Interactors.glide.precache(imageUrl).preload()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs preCacheBlurHash on the calling thread with the first queued string.
     */
    @Synchronized
    fun prefetchBlurHash() {
        try {
            if(blurhashToPreload.isNotEmpty()) {
                val blurHash: String? = blurhashToPreload.removeFirstOrNull()
                blurHash?.let {
                    Interactors.glide.preCacheBlurHash(it)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The request has no target, so enqueue only loads the URL into Coil's caches in the
     * background.
     */
    fun prefetchCoilImage(ctx: Context, url: String) {
        val request = ImageRequest.Builder(ctx)
            .data(url)
            .build()
        Coil.imageLoader(ctx).enqueue(request)
    }

    @Synchronized
    fun prefetchImage() {
        try {
            if(imageUrlsToPreload.isNotEmpty()) {
                val imageUrl: String? = imageUrlsToPreload.removeFirstOrNull()
                imageUrl?.let {
                    CoroutineScope(Dispatchers.IO).launch{
                        Interactors.glide.precache(imageUrl).preload()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The context is looked up inside the coroutine, so nothing is fetched if it has been
     * collected by then.
     */
    @Synchronized
    fun prefetchSmallImages() {
        try {
            if(smallImageUrlsToPreload.isNotEmpty()) {
                val smallImageUrl: String? = smallImageUrlsToPreload.removeFirstOrNull()
                smallImageUrl?.let {
                    CoroutineScope(Dispatchers.IO).launch{
                        weakCtx.get()?.let {prefetchCoilImage(it,smallImageUrl)}
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    fun refresh() {
        clearCacheLists()
    }
}
