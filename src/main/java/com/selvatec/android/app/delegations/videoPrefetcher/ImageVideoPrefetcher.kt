/*
 * Declares how video, image, small-image and blur-hash URLs are handed to a preload service,
 * preloaded and cancelled by position. Registration supplies the activity and the service that the
 * other calls use.
 */
package com.selvatec.android.app.delegations.videoPrefetcher

import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.ui.activities.BaseActivity

interface ImageVideoPrefetcher {
    fun registerVideoPrefetcherDelegate(context: BaseActivity, preloadSrv: VideoOrImagePreLoadService)

    /**
     * prefetchAll defaults to false, so callers may omit it to queue small images rather than
     * fetch them all at once.
     */
    fun onCachedFirstPreload(videos: List<String>, images: List<String>, imagesSmall: List<String>,blurHashes: List<String>, prefetchAll: Boolean=false)

    fun onPreloadingStarted(videos: List<String>, images: List<String>, imagesSmall: List<String>,blurHashes: List<String>)

    fun cancelPreloading(position: Int)

    fun clearVideoCache()
    fun prefetchNextVideoAndImage(pos: Int)
}
