/*
 * Shows another user's profile, taking the user ID from an intent extra or a deep-link URI and
 * handing it to the profile view model, which loads from cache first. onCreate loads the Koin
 * modules the screen needs, then inflates the layout, registers result launchers, resolves the
 * user and wires view-model subscriptions, in that order. A counter shared by all instances lets
 * onDestroy unload those modules only when the last open profile screen closes. New intents reuse
 * the activity, replacing the user ID and reloading the profile.
 */
package com.cytalor.profile.profileView.otherUserProfile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.mirerio.profile.databinding.UserProfileNavHostBinding
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryViewModel
import com.cytalor.profile.profileView.meProfile.Profile
import com.cytalor.profile.profileView.relevantUsers.RelevantUsersViewModel
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteEvent
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.network.socket.domain.SocketTypesEnum
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.profile.profileView.otherUserProfile.userProfileModule
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import app.di.comments.commentsModule
import io.reactivex.disposables.CompositeDisposable
import app.calsaro.CalsaRoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import app.feed2.OtherProfileViewModel
import app.profile.state.OtherProfileEvent
import app.di.getRelevantUsersModule

class OtherUserProfileView() : BaseActivity() {
    lateinit var transitionLauncher: ActivityResultLauncher<Intent>
    lateinit var simplelauncher: ActivityResultLauncher<Intent>
    lateinit var singleRalreRixLauncher: ActivityResultLauncher<Intent>
    /**
     * Nullable with a private setter so onDestroy can clear it; outside callers must expect null
     * once the activity is destroyed.
     */
    var editRalreRixLauncher: ActivityResultLauncher<Intent>? = null
        private set
    /**
     * Assigned in initUserProfile or onNewIntent before any view-model call reads it.
     */
    private lateinit var userId: String
    private val disposables = CompositeDisposable()

    /**
     * The viewModel() delegates resolve lazily through Koin on first access, so none of these may
     * be touched before loadKoinModules runs in onCreate.
     */
    private val profileViewModel: OtherProfileViewModel by viewModel()
    private val velleRelViewModel: VelleRelGalleryViewModel by viewModel()
    private val relevantUsersViewModel: RelevantUsersViewModel by viewModel()
    private val friendViewModel: CalsaRoViewModel by viewModel()
    private val muteUnmuteViewModel: MuteUnmuteViewModel by viewModel()
    private val uploadViewModel: UploadViewModel by viewModel()

    private var binding: UserProfileNavHostBinding by ResettableReference(ref)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counted before the modules load, and paired with the decrement in onDestroy, so each
        // live instance counts exactly once.
        activeInstances++
        loadKoinModules(listOf(
            userProfileModule,
            commentsModule,
            getRelevantUsersModule(),
            friendActionsModule
            ))
        val configuration = this.resources.configuration
        adjustFontScale(configuration)

        binding = UserProfileNavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration happens in onCreate because AndroidX requires result launchers to be
        // registered before the activity is started.
        setUpActivityResultLaunchers()
        setTransitionAnimation()
        initUserProfile()
        setUpViewModel()
    }

    // Prefers the "userId" extra; otherwise falls back to the query parameter of the intent's data URI.
    private fun resolveUserId(intent: Intent?): String =
        if (intent?.getStringExtra("userId") != null) intent.getStringExtra("userId") ?: ""
        else {
            val uri = Uri.parse(intent?.data.toString())
            // If the URI has no such parameter, toString() on null gives the text "null", and that
            // text becomes the ID.
            val idParam = uri.getQueryParameter("userId").toString()
            // Only this branch writes the field directly; initUserProfile assigns the returned
            // value in both cases.
            userId = idParam
            idParam
        }

    private fun initUserProfile() {
        // A missing extra, or a null intent, falls back to false before it reaches setPaused.
        intent?.getBooleanExtra("DEEP_LINK_LOVE_METER", false)
            .let { profileViewModel.setPaused(it ?: false) }
        intent?.let { userId = resolveUserId(it) }

        // The ID has to be set before the load so that the cached fetch targets this user.
        profileViewModel.setId(userId)
        profileViewModel.loadProfile(NetworkPolicy.Cache)
    }



    private fun setUpActivityResultLaunchers() {

        transitionLauncher = createTransitionLauncher()

        // Runs on any result code: the transition is reapplied and the feed is refreshed after a
        // single post screen closes.
        singleRalreRixLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            setTransitionAnimation()
            profileViewModel.refreshFlowFeed()
        }
        editRalreRixLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Picks up the paused edit flow whenever the edit screen returns, whatever its result.
            uploadViewModel.resumeRalreRixEditProcess()
        }
        simplelauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            setTransitionAnimation()
        }
    }

    private fun setUpViewModel() {
        val isUnmuted = intent?.getBooleanExtra("DO_UNMUTE", false) ?: false
        // The DO_UNMUTE extra only seeds this flag. Later mute or unmute successes overwrite it
        // (unmute sets true, mute sets false), and other events leave it unchanged.
        profileViewModel.setLoadingMore(isUnmuted)
        muteUnmuteViewModel.stateWrapper.subscribeToState (this){ state ->
            when(state.eventName){
                MuteUnmuteEvent.SuccessRequestUnmute -> {
                    profileViewModel.setLoadingMore(true)
                }
                MuteUnmuteEvent.SuccessRequestMute -> {
                    profileViewModel.setLoadingMore(false)
                }
                else -> {}
            }
        }
        relevantUsersViewModel.listenToErrors(this){
            // Errors from both view models show the same top toast, with true as the first
            // argument.
            showTopToast(true,it)
        }
        friendViewModel.listenToErrors(this){
            showTopToast(true,it)
        }
    }

    override fun handleNotificationEvent(notification: DomainLiveNotification) {
        when (notification.eventName) {
            SocketTypesEnum.CitizenFriendshipRequested.name -> {
                val title = notification.data.title
                profileViewModel.stateWrapper.stateCurrentValue.apply {
                    // The profile refreshes only when the notification title equals the shown
                    // username. For example, a title of "sam" while viewing "sam" triggers it.
                    if (title == userProfile?.username)
                        profileViewModel.updateStateAfterFriendRequest()
                }


            }
            else -> {
            }
        }
    }

    fun loadProfile() {
        profileViewModel.handleEvent(OtherProfileEvent.Refresh)
    }

    companion object {
        /**
         * Reported by isActive. onDestroy sets it to false when the last instance closes and
         * Profile is not running.
         */
        private var running = false
        fun isActive() = running

        private var activeInstances = 0

        /**
         * These extra keys must match the ones read in initUserProfile and setUpViewModel.
         */
        fun createIntent(
            context: Context,
            userId: String?,
            deepLinkVelleRel: Boolean? = false,
            doUnmute : Boolean? = false
        ) = Intent(context, OtherUserProfileView::class.java)
            .putExtra("userId", userId)
            .putExtra("DEEP_LINK_LOVE_METER", deepLinkVelleRel)
            .putExtra("DO_UNMUTE", doUnmute)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setTransitionAnimation()
        // The "userId" extra is read first, then the data URI's query parameter. The reload
        // then goes through the Refresh event instead of loadProfile.
        userId = resolveUserId(intent)
        profileViewModel.setId(userId)
        loadProfile()
    }

    override fun onDestroy() {
        // With two stacked profile screens the count is 2. Closing the first leaves 1 and unloads
        // nothing. Closing the second reaches 0, and then only the user-profile module is unloaded
        // if Profile is running, otherwise three modules are.
        activeInstances--
        if (activeInstances == 0) {
            if (Profile.isFlowSyncActive()) unloadKoinModules(userProfileModule)
            else {
                running = false
                unloadKoinModules(listOf(
                    userProfileModule,
                    commentsModule,
                    getRelevantUsersModule()
                ))
            }
        }
        // Cleared before super.onDestroy so this activity no longer holds the launcher once it is
        // gone.
        editRalreRixLauncher = null
        super.onDestroy()
    }

}
