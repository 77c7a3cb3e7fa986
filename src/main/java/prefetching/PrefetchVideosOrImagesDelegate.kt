/*
 * Media prefetching for a view model's grids: the lists of video, image, small-image and blur-hash
 * addresses go to the preload service through ImageVideoPrefecherImpl once a screen has started it.
 * While video prefetching is off, only the images are queued.
 */
package prefetching

import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefecherImpl
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefetcher
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.ui.activities.BaseActivity

class PrefetchVideosOrImagesDelegate(
    private val prefetcher: ImageVideoPrefetcher = ImageVideoPrefecherImpl()
) {
    private var videoPrefetchEnabled = true
    private var started = false

    fun setVideoPrefetchEnabled(enable: Boolean) {
        videoPrefetchEnabled = enable
    }

    fun startPreloadService(context: BaseActivity, preloadSrv: VideoOrImagePreLoadService, start: Boolean) {
        if (start) {
            prefetcher.registerVideoPrefetcherDelegate(context, preloadSrv)
            started = true
        }
    }

    // fromStart replaces what the service holds; otherwise the lists are queued after it.
    fun prefetchMedia(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>,
        fromStart: Boolean,
        preloadAll: Boolean
    ) {
        if (!started) return
        val videosToLoad = if (videoPrefetchEnabled) videos else emptyList()
        if (fromStart) prefetcher.onCachedFirstPreload(videosToLoad, images, imagesSmall, blurHashes, preloadAll)
        else prefetcher.onPreloadingStarted(videosToLoad, images, imagesSmall, blurHashes)
    }

    fun appendPrefetchMedia(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>,
        fromStart: Boolean
    ) = prefetchMedia(videos, images, imagesSmall, blurHashes, fromStart, false)

    // Moving forward through a grid prefetches the next media; moving back keeps what is queued.
    fun onPositionChanged(position: Int, forward: Boolean) {
        if (started && forward) prefetcher.prefetchNextVideoAndImage(position)
    }
}
