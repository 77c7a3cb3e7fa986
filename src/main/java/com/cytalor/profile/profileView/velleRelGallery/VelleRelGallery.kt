/*
 * Shows a love-meter grid for either the viewer's own profile or another user's profile, inside
 * whichever host activity launched it. onCreateView inflates the binding, then onViewCreated
 * subscribes to the activity-scoped view model, wires the UI and bottom bar, and on the first
 * creation either starts loading or shows the blocked message. State emissions carry an event name
 * that EventsHandler dispatches to the lambdas registered in registerEventHandlers. Bottom-bar
 * navigation leaves the gallery by launching an intent through the host's TransitionLauncher and
 * then finishing the host activity.
 */
package com.cytalor.profile.profileView.velleRelGallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.vellerel.VelleRelGridUi
import app.ui.vellerel.ProfileLocation
import com.mirerio.profile.R
import com.mirerio.profile.databinding.VelleRelGalleryBinding
import com.cytalor.profile.profileView.meProfile.Profile
import com.cytalor.profile.profileView.otherUserProfile.OtherUserProfileView
import com.welledor.sdk.R as R2
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.show
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToFeedSearch
import com.selvatec.android.navigationManager.NavigationToSponsorTree
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.SocialUtils
import launcher.TransitionLauncher
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.lang.ref.WeakReference

class VelleRelGallery : BaseFragment() {

    /**
     * Reassigned on every onCreateView, so view access always goes through the most recent
     * inflation.
     */
    private var binding by ResettableReference<VelleRelGalleryBinding>(ref)

    /**
     * Scoped to the host activity, so the same instance and its state outlive this fragment's view
     * and are shared with other fragments of that activity.
     */
    private val viewModel: VelleRelGalleryViewModel by activityViewModel()

    /**
     * Survives view recreation (for example returning from the back stack) and is only reset in
     * onDestroy, so the load in onViewCreated runs once per fragment instance.
     */
    private var isFirstLoad = true

    /**
     * Handlers are keyed by event class; registerEventHandlers fills the map when the handler is
     * built.
     */
    private val eventsHandler = EventsHandler(::registerEventHandlers)

    private fun navigateToSponsorTree(transitionLauncher: TransitionLauncher) {
        // SDKInternal.navigate builds the intent for the destination, and the host activity is
        // finished afterwards so the gallery's activity does not stay underneath it.
        transitionLauncher.launch(
            SDKInternal.navigate(
                NavigationToSponsorTree(),
                WeakReference(requireContext()),
                NavigationData()
            )
        )
        requireActivity().finish()
    }

    private fun navigateToFeedSearch(transitionLauncher: TransitionLauncher) {
        transitionLauncher.launch(
            SDKInternal.navigate(
                NavigationToFeedSearch(),
                WeakReference(requireContext()),
                NavigationData()
            )
        )
        requireActivity().finish()
    }

    private fun navigateToNotifications(transitionLauncher: TransitionLauncher) {
        transitionLauncher.launch(
            SDKInternal.navigate(
                NavigateToNotifications(),
                WeakReference(requireContext()),
                NavigationData()
            )
        )
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root itself.
        binding = VelleRelGalleryBinding.inflate(inflater, container, false)
        registerTopToast(binding.root)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled on every resume so the bottom bar accepts taps again after returning to this
        // screen.
        binding.bottomNavigationBar.enableButtons()
    }

    override fun onDestroy() {
        // Clears the shared Glide memory cache when the fragment is destroyed, and resets the flag
        // so a new load would run.
        Interactors.glide.clearMemoryCache()
        isFirstLoad = true
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initUi()
        setupBottomBar()
        // Loading is only triggered the first time the view is created.
        if (isFirstLoad) {
            isFirstLoad = false
            // When the love meter is hidden, no load is requested and only the blocked message
            // appears.
            if (viewModel.stateWrapper.stateCurrentValue.isVisibleVelleRel) {
                // The loading state is set before the request so the grid shows a loading state
                // until results arrive.
                viewModel.setLoading()
                viewModel.loadVelleRel()
            } else {
                binding.blockedMessage.show()
            }
        }
    }

    private fun initUi() {
        setupBackButton()
        applySafeMargins()
        setClickListeners()
        loadIcons()
        updateSubtitle()
        setupGrid()
    }

    private fun initViewModel() {
        // Tied to viewLifecycleOwner, so handlers that touch the binding stop running once the
        // view is destroyed.
        viewModel.stateWrapper.subscribeToState(viewLifecycleOwner) {
            eventsHandler.handleEvent(it.eventName)
        }
    }

    private fun registerEventHandlers(eventHandler: EventsHandler) {
        eventHandler[VelleRelGalleryEvent.NavigateToVelleRelFeed::class] = {
            viewModel.setEventNone()
            if (viewModel.stateWrapper.stateCurrentValue.whereAmI == ProfileLocation.MyProfile) {
                if (isVisible) findNavController()
                    .navigate(R.id.action_velleRelGallery_to_velleRelFeed)
            } else {
                if (isVisible) findNavController()
                    .navigate(R.id.action_velleRelGallery2_to_velleRelFeed2)
            }
        }

        eventHandler[VelleRelGalleryEvent.ToastErrorOtherUser::class] = {
            binding.blockedMessage.show()
        }

        // Besides showing the message, this resets the event to none so a later state emission
        // does not show it again.
        eventHandler[VelleRelGalleryEvent.ToastErrorNoUsername::class] = {
            binding.blockedMessage.show()
            viewModel.setEventNone()
        }
    }

    private fun buildShareUrl(username: String?): String {
        return "https://app.sharing.example/@" + username + "/vellerel?share=mobile"
    }

    private fun setupBackButton() {
        binding.mBackButton.setSafeOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun loadIcons() {
        Interactors.glide
            .loadImage(R2.drawable.ic_direction_back, binding.mBackButton)
        Interactors.glide
            .loadImage(R2.drawable.love_meter_icon, binding.heartIcon)
        Interactors.glide
            .loadImage(R2.drawable.share_loves_meter, binding.shareIcon)
    }

    private fun setClickListeners() {
        setupBackButton()
        binding.shareIcon.setSafeOnClickListener {
            val username = viewModel.stateWrapper.stateCurrentValue.otherUsername
            // The share text is a string resource formatted with the other user's name and the
            // link built from that same name.
            val shareText = getString(
                R2.string.share_link_love_meter_posts, username, buildShareUrl(username)
            )
            SocialUtils.shareLink(WeakReference(requireActivity()), shareText)
        }
    }

    private fun updateSubtitle() {
        // When no own profile id is loaded yet, the fallback "" is compared instead. If requestId
        // matches the own id, the first-person subtitle is used; otherwise the subtitle is
        // formatted with the other user's name.
        if (viewModel.requestId == (viewModel.myProfile.value.data?.id ?: "")) {
            binding.subtitle.setText( getString(
                R2.string.check_out_how_you_re_spreading_love_on_8
            ))
        } else {
            binding.subtitle.setText(
                getString(
                    R2.string.check_out_my_spreading_love_on_8,
                    viewModel.stateWrapper.stateCurrentValue.otherUsername
                )
            )
        }
    }

    private fun setupGrid() {
        binding.composeGrid.setUpComposeFromBinding { VelleRelGridUi(vm = viewModel) }
    }

    private fun setupBottomBar() {
        binding.bottomNavigationBar.updateNotificationCount(viewModel.getUnreadNotifications())
        // The gallery counts as "my page" when requestId equals influencerId, with null
        // influencerId treated as "".
        val isMyPage = viewModel.requestId == (viewModel.getInfluencerId() ?: "")

        val transitionLauncher =
            if (isMyPage) (activity as? Profile)?.transitionLauncher else (activity as? OtherUserProfileView)?.transitionLauncher
        binding.bottomNavigationBar.registerClicks(
            goToNorviTec = {
                transitionLauncher?.let { navigateToSponsorTree(it) }
            },
            goToFeedSearch = {
                transitionLauncher?.let { navigateToFeedSearch(it) }
            },
            openUploadBottomSheet = {
                openUploadBottomSheet()
            },
            goToNotifications = {
                transitionLauncher?.let { navigateToNotifications(it) }
            },
            goToProfile = {
                if (!isMyPage) transitionLauncher?.let {
                    navigateToProfile(
                        it, viewModel.getInfluencerId() ?: ""
                    )
                }
            },
        )

        binding.bottomNavigationBar.setUpWhiteNavigationBar()
        // The profile picture gets a border only on the viewer's own page.
        binding.bottomNavigationBar.setProfileImage(
            viewModel.myProfile.value.data?.profilePictureUri,
            isOnProfile = isMyPage,
            navigationBarColor = "white",
        )
    }

    private fun navigateToProfile(transitionLauncher: TransitionLauncher, influencerId: String) {
        transitionLauncher.launch(
            Profile.createIntentForUser(
                context = requireContext(), friendId = influencerId
            )
        )
        requireActivity().finish()
    }

    private fun openUploadBottomSheet() {
        // Nothing happens until the own profile is loaded. A non-blank username opens the upload
        // sheet, whose callback shows a no-internet toast; a blank username shows a missing-name
        // toast instead. The host is cast with an unchecked as to Profile or OtherUserProfileView,
        // depending on whether requestId equals the own id.
        viewModel.myProfile.value.data?.let { profile ->
            if (profile.username.isBlank().not()) {
                if (viewModel.requestId != (viewModel.myProfile.value.data?.id ?: "")) {
                    binding.bottomNavigationBar.goToProfileUpload(
                        requireActivity().supportFragmentManager,
                        "a tag"
                    ) {
                        (requireActivity() as OtherUserProfileView).showTopToast(
                            true,
                            getString(R2.string.error_common_no_internet_connection)
                        )
                    }
                } else {
                    binding.bottomNavigationBar.goToProfileUpload(
                        requireActivity().supportFragmentManager,
                        "a tag"
                    ) {
                        (requireActivity() as Profile).showTopToast(
                            true,
                            getString(R2.string.error_common_no_internet_connection)
                        )
                    }
                }
            } else {
                if (viewModel.requestId != (viewModel.myProfile.value.data?.id ?: "")) {
                    (requireActivity() as OtherUserProfileView).showTopToast(
                        true,
                        getString(R2.string.error_common_no_username_or_name)
                    )
                } else {
                    (requireActivity() as Profile).showTopToast(
                        true,
                        getString(R2.string.error_common_no_username_or_name)
                    )
                }
            }
        }
    }

    private fun applySafeMargins() {
        // Each inset is applied only when it is non-null and its toInt value is above 0. The top
        // inset goes to the top layout and the bottom inset to the root.
        viewModel.stateWrapper.stateCurrentValue.insetTop?.let {
            if (it.toInt() > 0) {
                binding.topLayout.setSafeMarginsToChildCustom(top = it.toInt())
            }
        }
        viewModel.stateWrapper.stateCurrentValue.insetBottom?.let {
            if (it.toInt() > 0) {
                binding.root.setSafeMarginsToChildCustom(bottom = it.toInt())
            }
        }
    }
}
