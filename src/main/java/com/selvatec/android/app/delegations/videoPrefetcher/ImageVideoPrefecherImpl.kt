/*
 * Forwards every prefetch request to a VideoOrImagePreLoadService registered beforehand. The first
 * preload resets the service's lists and then queues the URLs, while later preloads only append to
 * them. Each next-item step pulls two entries of every media kind.
 */
package com.selvatec.android.app.delegations.videoPrefetcher

import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.ui.activities.BaseActivity
import java.lang.ref.WeakReference

class ImageVideoPrefecherImpl: ImageVideoPrefetcher {

    /**
     * Held weakly, so this delegate does not keep the activity from being garbage collected.
     */
    lateinit var activity: WeakReference<BaseActivity>

    /**
     * Must be set by registerVideoPrefetcherDelegate first; any other method called earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preloadService:VideoOrImagePreLoadService

    override fun registerVideoPrefetcherDelegate(context: BaseActivity, preloadSrv: VideoOrImagePreLoadService) {
        activity = WeakReference(context)
        preloadService = preloadSrv
    }

    override fun cancelPreloading(position: Int) {
        preloadService.cancelPreloading(position)
    }

    override fun clearVideoCache() {
        preloadService.deleteCache()
        preloadService.cancelAnyWork()
    }

    override fun onCachedFirstPreload(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>,
        prefetchAll: Boolean
    ) {
        // Clearing before queuing drops URLs left from an earlier feed, so the first preload
        // starts from the new lists only.
        preloadService.clearCacheLists()

        preloadService.addVideosToPreload(videos.toMutableList())

        preloadService.addImageUrlsToPrecache(images)

        preloadService.addBlurHachToPrecache(blurHashes)
        // When true, all small images are fetched at once instead of being queued like the other
        // kinds.
        if (prefetchAll){
            preloadService.prefetchAllImages(imagesSmall)

        } else {
            preloadService.addSmallImageUrlsToPrecache(imagesSmall)

        }

    }

    /**
     * Unlike onCachedFirstPreload, nothing is cleared here, so these URLs are added after whatever
     * is already queued.
     */
    override fun onPreloadingStarted(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>
    ) {

        preloadService.addVideosToPreload(videos.toMutableList())

        preloadService.addImageUrlsToPrecache(images)

        preloadService.addSmallImageUrlsToPrecache(imagesSmall)
        preloadService.addBlurHachToPrecache(blurHashes)
    }

    /**
     * Every single-step call runs twice, so one invocation advances two videos, two images, two
     * small images and two blur hashes.
     */
    override fun prefetchNextVideoAndImage(position:Int) {

        preloadService.preLoadingSingleVideo()
        preloadService.preLoadingSingleVideo()

        preloadService.prefetchImage()
        preloadService.prefetchImage()

        preloadService.prefetchSmallImages()
        preloadService.prefetchSmallImages()

        preloadService.prefetchBlurHash()
        preloadService.prefetchBlurHash()

    }
}
