/*
 * Background WorkManager job that runs only for a logged-in user. It loads the first feed page
 * from the local cache or from a fresh network fetch, then queues the items' images, HLS videos
 * and blurhashes with a preload service. The fetch time and continuation token are kept in
 * preferences, and the token is also published through ContinuationTokenNorvitec. The page is
 * held in a companion field that passListToFragment exposes until clearList empties it.
 */
package com.selvatec.android.network.prefetchWorkers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.constants.DEFAULT_PAGINATION_SIZE
import com.selvatec.android.extension.hasNumberOfMinutesPassedFromNow
import com.selvatec.android.extension.nullable
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class FetchFeedWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {
    private val preloadService: VideoOrImagePreLoadService by inject(
        named("norviTecServicePrefetchService"),
    )

    private val preferencesInteractor: IPreferencesInteractor by inject()

    private val feedRepository: IFeedRepository = get()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val amILoggedIn = inputData.getBoolean(AM_LOGGED_IN, false)
        // The flag defaults to false, so work enqueued without it succeeds at once without
        // fetching.
        if (!amILoggedIn) return@withContext Result.success()
        // This child coroutine is joined below, so doWork returns only after preloading has been
        // queued.
        val job = launch {
            val videoUrls = mutableListOf<String>()
            val imageUrls = mutableListOf<String>()
            val blurhashes = mutableListOf<String>()
            // first() takes a single snapshot of the cached-items flow instead of observing it.
            val itemsFromRecentlyFetchedFeed = feedRepository.getAllCachedFeedItems().first()

            // The flag defaults to true, so the cache is bypassed unless the caller passes false
            // explicitly.
            val forceRefresh = inputData.getBoolean(FORCE_REFRESH, true)
            var currentFeedItems:MutableList<FeedDomainItem>? = null
            // Reuse the cached feed unless a refresh is forced or it is older than 10 minutes
            if (!forceRefresh && !itemsFromRecentlyFetchedFeed.isNullOrEmpty() && !10.hasNumberOfMinutesPassedFromNow(
                    preferencesInteractor.norviTecWhenSavedTimeStamp,
                )
            ) {
                currentFeedItems = itemsFromRecentlyFetchedFeed.toMutableList()
            } else {
                // The fetched page replaces the cache, and its save time is stamped so the
                // ten-minute check above measures from now.
                val fetchState = feedRepository.fetchItemsAndConvert("", DEFAULT_PAGINATION_SIZE)
                currentFeedItems = fetchState.posts.toMutableList()
                feedRepository.saveItems(fetchState.posts)
                preferencesInteractor.norviTecWhenSavedTimeStamp = System.currentTimeMillis()
                // The token is persisted here and read back at the end of the job, so both the
                // cache path and the fetch path publish the stored token.
                preferencesInteractor.norviTecCachedToken =
                    fetchState.continuationToken.nullable()
            }
            // The filter is also used for side effects. Every item adds its non-empty blurhash,
            // preferring the cover over the media hash, and each non-video adds its image URI.
            // Only videos are kept. For example, [video A, image B] gives imageUrls [B] and
            // feedFromCache [A].
            val feedFromCache = currentFeedItems.filter { feedDomainItem ->
                val blurHash = feedDomainItem.blurHashCover ?: feedDomainItem.blurHashMedia.nullable()
                if (blurHash.isNotEmpty()) blurhashes.add(blurHash)
                if (!feedDomainItem.isVideo()) {
                    imageUrls.add(feedDomainItem.mediaImageUri.nullable())
                }
                feedDomainItem.isVideo()
            }
            // Only video items reach this point, and each contributes its HLS URI.
            videoUrls.addAll(feedFromCache.map { feedDomainItem ->
                feedDomainItem.mediaVideoUriHls.nullable()
            })

            preloadService.addImageUrlsToPrecache(imageUrls)
            preloadService.addVideosListToPreload(videoUrls)
            preloadService.addBlurHachToPrecache(blurhashes)
            // Stores the full page, images and videos alike, for passListToFragment.
            firstCachedFeed = currentFeedItems.toList()
            ContinuationTokenNorvitec.continuationToken = preferencesInteractor.norviTecCachedToken
        }
        job.join()
        Result.success()
    }


    companion object {
        /**
         * This value is shared by every run in the process, and each completed run overwrites it.
         */
        private var firstCachedFeed: List<FeedDomainItem> = emptyList()
        fun clearList() {
            firstCachedFeed = emptyList()
        }

        /**
         * Returns the page from the last run, or an empty list before any run or after clearList.
         */
        fun passListToFragment():List<FeedDomainItem> {
            return firstCachedFeed
        }

        const val FORCE_REFRESH: String = "FORCE_REFRESH"
        const val AM_LOGGED_IN: String = "AM_I_LOGGED_IN"
    }
}
