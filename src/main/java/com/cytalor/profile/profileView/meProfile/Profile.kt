/*
 * Hosts the signed-in user's own profile screen: it loads the profile Koin modules, inflates the
 * nav-host layout and wires several view models that do the actual work. Live socket notifications
 * arrive through handleNotificationEvent and are turned into view-model updates, while results
 * from screens launched through the exposed launchers feed back into the same view models. A
 * companion-level instance counter is shared by every Profile instance, so the Koin modules stay
 * loaded until the last one is destroyed. Launchers must be registered during onCreate and are
 * dropped again in onDestroy.
 */
package com.cytalor.profile.profileView.meProfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import callbacks.CompositeCallbacks
import com.mirerio.profile.databinding.ProfileNavHostBinding
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryViewModel
import com.cytalor.profile.profileView.otherUserProfile.OtherUserProfileView
import com.cytalor.profile.profileView.relevantUsers.RelevantUsersViewModel
import com.welledor.sdk.R
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.extension.nullable
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.network.socket.domain.SocketTypesEnum
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import app.di.comments.commentsModule
import app.ui.vellerel.ProfileLocation
import app.di.profileModule
import app.di.getRelevantUsersModule
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import app.profile.state.ProfileTab
import app.profile.state.ProfileViewState

class Profile : BaseActivity() {
    /**
     * Public getters with private setters let other screen components launch through these while
     * only this activity assigns them; each is null before registerLaunchers runs and after
     * onDestroy, so callers have to handle null.
     */
    var transitionLauncher: ActivityResultLauncher<Intent>? = null
        private set
    var transitionResultLauncher: ActivityResultLauncher<Intent>? = null
        private set
    var refreshFlowLauncher: ActivityResultLauncher<Intent>? = null
        private set
    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null
    private var storagePermissionLauncher: ActivityResultLauncher<String>? = null
    var secondTransitionLauncher: ActivityResultLauncher<Intent>? = null
        private set
    var singleRalreRixLauncher: ActivityResultLauncher<Intent>? = null
        private set
    var editRalreRixLauncher: ActivityResultLauncher<Intent>? = null
        private set
    var singlePostDeletedLauncher: ActivityResultLauncher<Intent>? = null
        private set
    private var returnLauncher: ActivityResultLauncher<Intent>? = null
    var profileEditLauncher: ActivityResultLauncher<Intent>? = null
        private set

    /**
     * Matches the event name against SocketTypesEnum constant names; any event not listed falls
     * through the when statement and is ignored.
     */
    override fun handleNotificationEvent(notification: DomainLiveNotification) {
        when (notification.eventName) {
            SocketTypesEnum.CreatorsContentRestored.name -> {
                profileViewModel.updateReportDecision(notification.data.creatorsContentId,ReportDecision.Restored)
            }
            SocketTypesEnum.CreatorsContentMachineRejected.name -> {
                profileViewModel.updateModerationDecision(
                    notification.data.creatorsContentId,
                    notification.data.moderationDecision,
                    notification.data.rejectedReason
                )
            }
            SocketTypesEnum.CreatorsContentRestricted.name -> {
                profileViewModel.updateReportDecision(notification.data.creatorsContentId,ReportDecision.Restricted)
            }

            SocketTypesEnum.ModeratorCreatorsContentRemoved.name -> {
                profileViewModel.fetchSinglePost(notification.data.creatorsContentId)
            }

            SocketTypesEnum.CitizenFollowed.name->{
                profileViewModel.viewState.updateState { it.copy(numberOfFollowers = it.numberOfFollowers + 1) }
            }

            // The flow post id is taken from the "pid" query parameter of the notification uri, so
            // a uri ending in ?pid=abc updates post "abc"; RalreRixMachineRejected below reads
            // ralreRixId directly instead.
            SocketTypesEnum.RalreRixRestricted.name -> {

                showTopToast(true, getString(R.string.flow_restricted))
                profileViewModel.updateReportDecisionOfRalreRix(
                    Uri.parse(notification.data.uri).getQueryParameter("pid").nullable(),
                    notification.data.reportDecision
                )
            }

            SocketTypesEnum.RestrictedRalreRixRestored.name -> {
                showTopToast(false, getString(R.string.flow_restored_successfully))
                profileViewModel.updateReportDecisionOfRalreRix(
                    Uri.parse(notification.data.uri).getQueryParameter("pid").nullable(),
                    notification.data.reportDecision
                )
            }
            SocketTypesEnum.RalreRixMachineRejected.name -> {
                // Update moderation decision

                showTopToast(true, getString(R.string.flow_moderated))
                profileViewModel.updateModerationDecisionOfRalreRix(
                    notification.data.ralreRixId,
                    notification.data.moderationDecision
                )
            }

            SocketTypesEnum.RalreRixModeratorRemoved.name -> {
                showTopToast(true, getString(R.string.flow_removed))
                profileViewModel.updateModerationDecisionOfRalreRix(
                    Uri.parse(notification.data.uri).getQueryParameter("pid").nullable(),
                    ModerationDecision.ModeratorRejected
                )
            }
        }
    }

    /**
     * Shared by both permission launchers: a grant runs the given callback and a denial only shows
     * a short permission-denied toast.
     */
    private fun registerPermissionLauncher(onGranted: () -> Unit): ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                onGranted()
            } else {
                Toast.makeText(applicationContext, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Every registerForActivityResult call here must happen before the activity is started, which
     * is why onCreate calls this rather than a later lifecycle step.
     */
    private fun registerLaunchers() {
        transitionLauncher = createTransitionLauncher()
        // The camera grant asks for loading with the player started, while the storage grant below
        // asks for loading without it.
        cameraPermissionLauncher = registerPermissionLauncher {
            profileViewModel.updateLoadingFlag(startPlayer = true)
        }
        storagePermissionLauncher = registerPermissionLauncher {
            profileViewModel.updateLoadingFlag(startPlayer = false)
        }
        transitionResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                setTransitionAnimation()

            }
        // The failed state is set only for an OK result while the current view state belongs to
        // the current user; other result codes just restore the transition animation.
        refreshFlowLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                setTransitionAnimation()

                if (result.resultCode == Activity.RESULT_OK) {
                    if ((profileViewModel.viewState.stateCurrentValue as ProfileViewState).isCurrentuser) {
                        profileViewModel.setFailedState()
                    }
                }
            }
        singleRalreRixLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                setTransitionAnimation()

                // The post handed back through the SingleFlow-qualified SharedDataManager is
                // applied to the flow list only when one was actually provided.
                val ralreRix = singleFlowParentListShareManager.getAndClearData()
                if (ralreRix != null) {
                    profileViewModel.updateFlowAfterReturningFromSingleFlow(ralreRix)
                }

            }


        // Unlike the other launchers, this one ignores the result code and always resumes the
        // upload view model's edit process.
        editRalreRixLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                uploadViewModel.resumeRalreRixEditProcess()

            }

        singlePostDeletedLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                setTransitionAnimation()

                if(result.resultCode == Activity.RESULT_OK){
                    // isNullOrEmpty covers a missing result intent, a missing extra and an empty
                    // string alike, so items are moved and the empty state set only when a
                    // non-empty deletion value comes back.
                    if(!result.data?.getStringExtra("SINGLE_POST_DELETED_KEY").isNullOrEmpty()){
                        profileViewModel.updateListOfSelectedItem()
                        profileViewModel.setEmptyState()

                    }
                }
            }
        returnLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setTransitionAnimation()
        }

        secondTransitionLauncher = createTransitionLauncher()
        try {
            profileEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result->
                if (result.resultCode == RESULT_OK){
                    // Missing extras become empty strings, so updateCaption always gets non-null
                    // text; the third argument is true only when the current state exists and its
                    // active tab is Public.
                    val model = result.data?.getStringExtra("model") ?: ""
                    val caption = result.data?.getStringExtra("caption") ?: ""
                    val mention = result.data?.getStringExtra("mention_list") ?: ""
                    profileViewModel.updateCaption(model,caption,profileViewModel.getCurrentState()?.activeTab == ProfileTab.Public,mention)
                }
            }

        }catch (e: Exception) {
        }
    }

    /**
     * These Koin delegates resolve on first access, which has to come after loadKoinModules in
     * onCreate.
     */
    private val profileViewModel by viewModel<ProfileViewModel>()
    private val uploadViewModel by viewModel<UploadViewModel>()
    private val velleRelViewModel by viewModel<VelleRelGalleryViewModel>()
    private val relevantUsersViewModel by viewModel<RelevantUsersViewModel>()
    private val friendsSuggestionViewModel by viewModel<FriendsSuggestionViewModel>()
    private val singleFlowParentListShareManager by inject<SharedDataManager<RalreRixDomain>>(qualifier = named(SharedDataName.SingleFlow))

    /**
     * Assigned in onCreate before setContentView, so setupTopToast relies on onCreate having run.
     */
    private var binding: ProfileNavHostBinding by ResettableReference(ref)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The counter goes up before the modules are loaded, and loadKoinModules has to precede
        // the first view-model access below, such as velleRelViewModel.
        activeInstanceCount++
        loadKoinModules(
            listOf(
                profileModule,
                commentsModule,
                getRelevantUsersModule(),
                friendActionsModule
            )
        )

        val configuration: Configuration = this.resources.configuration
        adjustFontScale(configuration)
        binding = ProfileNavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        velleRelViewModel.setWhereAmI(ProfileLocation.MyProfile, true)

        // A missing intent or extra reads as false; createDeepLinkIntent with a null
        // loadVelleRelData also reads back as false.
        val loadDeepLink = intent?.getBooleanExtra("DEEP_LINK_LOVE_METER", false) ?: false
        profileViewModel.updateMyPostsVisibility(loadDeepLink)

        // Carries the IntentType name set by createIntent, for example "Followers"; an intent
        // without it passes an empty string.
        profileViewModel.updateFeedFilter(intent.getStringExtra("MeProfileIntentType") ?: "")

        setTransitionAnimation()
        registerLaunchers()

        // Errors from both suggestion and relevant-user view models are shown as top toasts
        // flagged as errors.
        friendsSuggestionViewModel.listenToErrors(this) { error: String ->
            showTopToast(true, error)
        }

        relevantUsersViewModel.listenToErrors(this) { error: String ->
            showTopToast(true, error)
        }
    }

    override fun onDestroy() {

        // With two Profile instances open the count goes 2 to 1 on the first destroy, and nothing
        // is unloaded until the second destroy brings it to 0.
        activeInstanceCount--
        // need to clear all launchers
        profileEditLauncher = null
        transitionResultLauncher = null
        refreshFlowLauncher = null
        cameraPermissionLauncher = null
        storagePermissionLauncher = null
        transitionLauncher = null
        singleRalreRixLauncher = null
        editRalreRixLauncher = null
        singlePostDeletedLauncher = null
        returnLauncher = null
        secondTransitionLauncher = null


        // Module unloading is skipped while any other Profile instance is still alive.
        if (activeInstanceCount == 0) {
            // While OtherUserProfileView reports itself active, only the profile module is
            // unloaded and the comments and relevant-users modules are left in place.
            if (OtherUserProfileView.isActive()){
                unloadKoinModules(profileModule)
            }else{
                // The flow-sync flag is cleared only on this path, where the last Profile closes
                // with no other user profile active.
                isFlowSyncActive = false
                unloadKoinModules(listOf(profileModule, commentsModule, getRelevantUsersModule()))
            }
        }
        super.onDestroy()

    }

    private val compositeCallbacks = CompositeCallbacks()

    /**
     * The offset is passed straight to registerTopToast along with the root view of this screen's
     * layout.
     */
    fun setupTopToast(offset: Int) {
        registerTopToast(binding.root, offset)
    }

    companion object {
        /**
         * Shared across all Profile instances because it lives in the companion; onCreate
         * increments it and onDestroy decrements it.
         */
        private var activeInstanceCount = 0
        private var isFlowSyncActive = false
        fun isFlowSyncActive() = isFlowSyncActive

        /**
         * The enum constant's name is what travels in the intent, so renaming a constant changes
         * the filter string that onCreate reads.
         */
        enum class IntentType {
            Default, Followers, Friends, PendingRequests, VelleRel, QRCODE
        }

        /**
         * Stores intentType.name under "MeProfileIntentType", the same key onCreate reads for
         * updateFeedFilter.
         */
        fun createIntent(context: Context, intentType: IntentType): Intent {
            return Intent(context, Profile::class.java).apply {
                putExtra("MeProfileIntentType", intentType.name)
            }
        }
        /**
         * Puts only "userId" in the intent, so onCreate passes an empty feed filter and a false
         * love-meter flag.
         */
        fun createIntentForUser(context: Context, friendId: String?): Intent{
            return Intent(context, Profile::class.java).apply {
                putExtra("userId",friendId)
            }
        }

        /**
         * Nullable values go into the extras as they are; a null loadVelleRelData is read back as
         * false by onCreate.
         */
        fun createDeepLinkIntent(
            context: Context,
            userId: String?,
            loadVelleRelData: Boolean?,
            tab: Int?
        ): Intent {
            return Intent(context, Profile::class.java).apply {
                putExtra("userId", userId)
                putExtra("DEEP_LINK_LOVE_METER", loadVelleRelData)
                putExtra("TAB_SPONSOR_TREE", tab)
            }
        }


    }
}
