/*
 * Runs the feed search screen. onCreate inflates the layout, loads the search Koin modules, starts
 * the preload service and registers result launchers, in that order, so the lazily resolved view
 * models and shared manager find their definitions. When the single-flow screen returns, data
 * shared through a manager is read and handed to the flows view model. When flow post editing
 * returns, the upload view model's edit is resumed. Upload failures become top toasts, and
 * onDestroy clears image caches, unloads the flows module and drops both launchers.
 */
package com.mirerio.searchscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.mirerio.searchscreen.databinding.FeedSearchActivityBinding
import com.mirerio.searchscreen.di.feedSearchModule
import com.mirerio.searchscreen.discoveryAndCreators.PostsSearchViewModel
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import com.mirerio.searchscreen.searchCitizens.SearchCitizensViewModel
import com.mirerio.searchscreen.searchFlows.di.searchFlowsModule
import com.mirerio.searchscreen.searchFlows.presentation.SearchFlowsViewModel
import com.mirerio.searchscreen.searchTags.SearchTagsViewModel
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefecherImpl
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefetcher
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.ui.social.uploadContent.utils.UploadWorkerEvents
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named

class FeedSearchActivity : BaseActivity(), ImageVideoPrefetcher by ImageVideoPrefecherImpl() {

    companion object {

        /**
         * Extra key under which newIntent stores the deeplink type as its enum name, a String.
         */
        private const val INTENT_NAME = "FeedSearchDeeplinkType"
        /**
         * Extra key for the boolean that newInstance passes.
         */
        private const val searchSomething = "searching"

        /**
         * Carries only the search flag and no deeplink type extra.
         */
        fun newInstance(context: Context, wantsToSearch: Boolean) = Intent(context, FeedSearchActivity::class.java).apply {
            putExtra(searchSomething, wantsToSearch)
        }

        /**
         * Stores the type by name, so Hashtags travels as the String "Hashtags" and not as the
         * enum itself.
         */
        fun newIntent(
            context: Context,
            intentType: FeedSearchDeeplinkType = FeedSearchDeeplinkType.Default
        ) = Intent(context, FeedSearchActivity::class.java).apply {
            putExtra(INTENT_NAME, intentType.name)
        }

        enum class FeedSearchDeeplinkType {
            Default, Creators, Citizens, Hashtags
        }

    }

    /**
     * Assigned in onCreate before any other use in this class.
     */
    private var binding: FeedSearchActivityBinding by ResettableReference(ref)
    /**
     * The viewModel delegates resolve on first access, and every access shown here comes after
     * loadKoinModules in onCreate.
     */
    private val creatorsViewModel: PostsSearchViewModel by viewModel()
    private val tagsViewModel: SearchTagsViewModel by viewModel()
    private val uploadViewModel: UploadViewModel by viewModel()
    private val citizensViewModel: SearchCitizensViewModel by viewModel()
    private val friendsSuggestionForCitizensTab: FriendsSuggestionViewModel by viewModel()
    private val discoveryViewModel: DiscoveryViewModel by viewModel()
    private val muteUnmuteViewModel: MuteUnmuteViewModel by viewModel()
    private var preloadService: VideoOrImagePreLoadService by ResettableReference(ref)
    private val searchFlowsViewModel: SearchFlowsViewModel by viewModel()
    /**
     * Lazily injected by the SingleFlow qualifier and read only in the single-flow result
     * callback.
     */
    private val singleFlowParentListShareManager: SharedDataManager<RalreRixDomain> by inject(
        named(
            SharedDataName.SingleFlow
        )
    )

    /**
     * lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var transitionLauncher: ActivityResultLauncher<Intent>

    /**
     * Called from onCreate because registerForActivityResult throws IllegalStateException once the
     * lifecycle has reached STARTED.
     */
    private fun setUpLaunchers() {
        singleRalreRixLauncher =
            registerForActivityResult(StartActivityForResult()) {
                setTransitionAnimation()
                // When this yields null, the flows view model is left untouched.
                singleFlowParentListShareManager.getAndClearData()?.also {
                    searchFlowsViewModel.updateFlowAfterReturningFromSingleFlow(it)
                }
            }
        editRalreRixLauncher =
            registerForActivityResult(StartActivityForResult()) {
                uploadViewModel.resumeRalreRixEditProcess()
            }
    }

    /**
     * Null until setUpLaunchers runs and again after onDestroy, so callers must handle null.
     */
    var editRalreRixLauncher: ActivityResultLauncher<Intent>? = null
    var singleRalreRixLauncher: ActivityResultLauncher<Intent>? = null


    private fun setUpSubscriptions() {
        // Uses this activity as the owner of the subscription.
        UploadHelper.uploadFailed.subscribeToStateG(this) {
            // A None event, or an event with no message id, shows no toast. Otherwise the id is
            // resolved to text with getString.
            if (it.event != UploadWorkerEvents.None) it.messageId?.also { id ->
                showTopToast(true, getString(id))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must precede the first view model or inject access, since those delegates look up
        // definitions from these modules.
        loadKoinModules(
            listOf(
                feedSearchModule,
                friendActionsModule,
                searchFlowsModule
            )
        )
        transitionLauncher = createTransitionLauncher()
        // The service holds the activity only weakly, so it does not keep a destroyed activity
        // reachable.
        preloadService = VideoOrImagePreLoadService(WeakReference(this))
        registerVideoPrefetcherDelegate(this, preloadService)
        registerTopToast(binding.root, Interactors.preferences.insetTop)
        setUpLaunchers()
        setUpSubscriptions()
        // The first view model access in onCreate, placed after the modules are loaded, with a
        // network fetch policy.
        citizensViewModel.loadSuggestionsOnly(NetworkPolicy.Network)
    }

    override fun onDestroy() {
        // Cleanup failures are ignored so the activity can always finish destroying
        try {
            discoveryViewModel.glideInteractor.clearMemoryBlurCache()
            discoveryViewModel.glideInteractor.clearMemoryCache()
            // Only this module is unloaded; feedSearchModule and friendActionsModule stay loaded.
            unloadKoinModules(searchFlowsModule)
            singleRalreRixLauncher = null
            editRalreRixLauncher = null
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from the launched single-flow and edit screens.
        NavigationEvent.trackNavigateToDiscovery()
    }
}
