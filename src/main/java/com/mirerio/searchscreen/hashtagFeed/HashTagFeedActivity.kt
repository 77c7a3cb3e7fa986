/*
 * Runs a screen showing one hashtag's feed. It reads the hashtag from the launching intent, gives
 * it to HashTagFeedViewModel, and starts loading that hashtag's posts and its flow-post feed. In
 * onCreate, the Koin hashtag module is loaded before either view model is first read, and
 * onDestroy unloads it again. Every ImageVideoPrefetcher call is forwarded to one delegate object,
 * which is registered with a preload service. Live socket notifications about flow-post moderation
 * show a toast and update the matching post, and memory-trim callbacks drop cached data.
 */
package com.mirerio.searchscreen.hashtagFeed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.mirerio.searchscreen.databinding.HashtagActivityBinding
import com.mirerio.searchscreen.hashtagFeed.di.hashtagModule
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefecherImpl
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefetcher
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.extension.nullable
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.network.socket.domain.SocketTypesEnum
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import java.lang.ref.WeakReference

class HashTagFeedActivity : BaseActivity(), ImageVideoPrefetcher {

    /**
     * Assigned in onCreate and held through ResettableReference on ref rather than as plain
     * fields, as are preloadService and hashtag.
     */
    private var binding by ResettableReference<HashtagActivityBinding>(ref)
    private var preloadService by ResettableReference<VideoOrImagePreLoadService>(ref)
    private val imageVideoPrefecherDelegate: ImageVideoPrefetcher =
        ImageVideoPrefecherImpl()
    private val viewModel by viewModel<HashTagFeedViewModel>()
    private val uploadViewModel by viewModel<UploadViewModel>()
    private var hashtag by ResettableReference<String>(ref)
    /**
     * Public and nullable because both launchers are registered in onCreate and set back to null
     * in onDestroy, so callers must null-check them.
     */
    var singleRalreRixLauncher: ActivityResultLauncher<Intent>? = null
    var editRalreRixLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        const val HASH_TAG = "HASH_TAG"
        /**
         * The hashtag travels as the HASH_TAG string extra, which onCreate reads back.
         */
        fun newInstance(context: Context, hashtag: String): Intent {
            return Intent(context, HashTagFeedActivity::class.java).apply {
                putExtra(HASH_TAG, hashtag)
            }
        }
    }

    /**
     * Clears data held by the view model and Glide's in-memory cache. Glide's disk cache is left
     * as it is.
     */
    private fun handeLowMemoryEvent() {
        viewModel.handleLowMemory()
        Interactors.glide.clearMemoryCache()
    }

    /**
     * Matches the event name against enum constant names, and any other event is ignored. Most
     * branches take the post id from the "pid" query parameter of data.uri, so a uri ending
     * "?pid=42" yields "42". The machine-rejected branch instead reads data.ralreRixId directly.
     */
    override fun handleNotificationEvent(notification: DomainLiveNotification) {
        when (notification.eventName) {
            SocketTypesEnum.RalreRixRestricted.name -> {
                showTopToast(true, getString(R.string.flow_restricted))
                viewModel.updateReportDecisionOfRalreRix(
                    ralreRixId = Uri.parse(notification.data.uri).getQueryParameter("pid")
                        .nullable(),
                    reportDecision = notification.data.reportDecision
                )
            }
            SocketTypesEnum.RestrictedRalreRixRestored.name -> {
                showTopToast(false, getString(R.string.flow_restored_successfully))
                viewModel.updateReportDecisionOfRalreRix(
                    ralreRixId = Uri.parse(notification.data.uri).getQueryParameter("pid")
                        .nullable(),
                    reportDecision = notification.data.reportDecision
                )
            }
            SocketTypesEnum.RalreRixMachineRejected.name -> {
                showTopToast(true, getString(R.string.flow_moderated))
                viewModel.updateModerationDecisionOfRalreRix(
                    ralreRixId = notification.data.ralreRixId,
                    moderationDecision = notification.data.moderationDecision
                )
            }
            SocketTypesEnum.RalreRixModeratorRemoved.name -> {
                showTopToast(true, getString(R.string.flow_removed))
                // Uses the fixed ModeratorRejected decision rather than a decision from the
                // payload.
                viewModel.updateModerationDecisionOfRalreRix(
                    ralreRixId = Uri.parse(notification.data.uri).getQueryParameter("pid")
                        .nullable(),
                    moderationDecision = ModerationDecision.ModeratorRejected
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view models are first read, because the lazy viewModel delegates
        // resolve through Koin on first access.
        loadKoinModules(hashtagModule)
        binding = HashtagActivityBinding.inflate(layoutInflater)
        adjustFontScale(resources.configuration)
        setContentView(binding.root)
        // Activity-result launchers have to be registered before the activity reaches STARTED,
        // which is why this is done in onCreate.
        singleRalreRixLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            {
                setTransitionAnimation()
                // Runs for every result, whatever its result code, so the feed always reloads
                // after the launched screen returns.
                viewModel.refreshFlowFeed()
            }
        )
        editRalreRixLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            {
                uploadViewModel.resumeRalreRixEditProcess()
            }
        )
        // A WeakReference keeps the service from holding the activity strongly.
        preloadService = VideoOrImagePreLoadService(WeakReference(this))
        preloadService.let { registerVideoPrefetcherDelegate(this, it) }
        // A missing extra becomes an empty string, so the view model never receives null.
        hashtag = intent.getStringExtra(HASH_TAG).orEmpty()
        viewModel.setHashtag(hashtag)
        viewModel.loadHashtagPosts()
        viewModel.loadRalreRixFeed(false)
    }

    override fun onDestroy() {
        singleRalreRixLauncher = null
        editRalreRixLauncher = null
        // Mirrors the loadKoinModules call in onCreate, so a new instance of the activity can load
        // the module again.
        unloadKoinModules(hashtagModule)
        Interactors.glide.clearMemoryCache()
        super.onDestroy()
    }

    /**
     * Every level except TRIM_MEMORY_UI_HIDDEN, including unlisted ones through else, ends in the
     * same cleanup. For example, TRIM_MEMORY_RUNNING_LOW calls handeLowMemoryEvent.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when (level) {
            TRIM_MEMORY_RUNNING_MODERATE -> {
                handeLowMemoryEvent()
            }
            TRIM_MEMORY_RUNNING_LOW -> {
                handeLowMemoryEvent()
            }
            TRIM_MEMORY_RUNNING_CRITICAL -> {
                handeLowMemoryEvent()
            }
            TRIM_MEMORY_UI_HIDDEN -> {
                // Hiding the UI alone does not release any memory
            }
            TRIM_MEMORY_BACKGROUND -> {
                handeLowMemoryEvent()
            }
            TRIM_MEMORY_MODERATE -> {
                handeLowMemoryEvent()
            }
            TRIM_MEMORY_COMPLETE -> {
                handeLowMemoryEvent()
            }
            else -> {
                handeLowMemoryEvent()
            }
        }
    }

    /**
     * This method and those below add no logic of their own. Each one passes its arguments
     * unchanged to the single ImageVideoPrefecherImpl instance.
     */
    override fun registerVideoPrefetcherDelegate(
        context: BaseActivity,
        preloadSrv: VideoOrImagePreLoadService,
    ) {
        imageVideoPrefecherDelegate.registerVideoPrefetcherDelegate(context, preloadSrv)
    }

    override fun prefetchNextVideoAndImage(index: Int) {
        imageVideoPrefecherDelegate.prefetchNextVideoAndImage(index)
    }

    override fun onPreloadingStarted(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>,
    ) {
        imageVideoPrefecherDelegate.onPreloadingStarted(
            videos,
            images,
            imagesSmall,
            blurHashes
        )
    }

    override fun onCachedFirstPreload(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>,
        wasCached: Boolean,
    ) {
        imageVideoPrefecherDelegate.onCachedFirstPreload(
            videos,
            images,
            imagesSmall,
            blurHashes,
            wasCached
        )
    }

    override fun cancelPreloading(index: Int) {
        imageVideoPrefecherDelegate.cancelPreloading(index)
    }

    override fun clearVideoCache() {
        imageVideoPrefecherDelegate.clearVideoCache()
    }
}
