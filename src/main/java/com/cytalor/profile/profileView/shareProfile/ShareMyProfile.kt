/*
 * Shows the user's own shareable profile card, with a QR code, picture and name, plus buttons to
 * share the profile link, copy it or save the card as an image. The profile comes from the
 * activity-shared ProfileViewModel, and successful results are passed on through setProfileObs.
 * profileLoaded then wires the buttons and fills the card for that username. One URL builder feeds
 * the QR code, the clipboard and the share text, so all three carry the same link.
 */
package com.cytalor.profile.profileView.shareProfile

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.mirerio.profile.databinding.ShareMyProfileBinding
import com.cytalor.profile.profileView.meProfile.ProfileViewModel
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.copyTextToClipboard
import com.selvatec.android.extension.saveMediaToStorage
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.extension.takeScreenshotOfView
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.SocialUtils
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ShareMyProfile : BaseFragment() {

    /**
     * Set in onCreateView, so members that read it must only run once the view has been inflated.
     */
    private var binding by ResettableReference<ShareMyProfileBinding>(getRef())

    /**
     * Koin's sharedViewModel scopes this to the host activity, so profile state is shared with
     * other fragments there.
     */
    private val viewModel by activityViewModel<ProfileViewModel>()

    /**
     * Single source of the profile link, used for the QR code, the copied text and the share
     * message.
     */
    private fun buildProfileUrl(username: String): String = "https://share.example/@$username?share=mobile"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ShareMyProfileBinding.inflate(layoutInflater)
        registerTopToast(binding.upBar)
        return binding.root
    }

    override fun onDestroy() {
        // Frees Glide's in-memory image cache when the fragment is destroyed.
        Interactors.glide.clearMemoryCache()
        super.onDestroy()
    }

    private fun setupQrCodeActions(username: String) {
        // Tied to viewLifecycleOwner, so the back callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })

        binding.qrCodeButtonsComponent.apply {
            setActionOnDownloadButton {
                val context = WeakReference(requireContext())
                val layout = binding.qrcodeComponent
                // Height and width come from the system display metrics, giving full-screen pixel
                // dimensions (for example 2400 by 1080) rather than the QR component's own size.
                val height = Resources.getSystem().displayMetrics.heightPixels
                val width = Resources.getSystem().displayMetrics.widthPixels
                val background = binding.headerHolder.background
                val bitmap = takeScreenshotOfView(layout, height, width, background)

                // The success toast lives in the save callback, so it appears only when
                // saveMediaToStorage invokes it.
                saveMediaToStorage(context, bitmap) {
                    showTopToast(
                        false,
                        getString(R.string.mission_accomplished),
                    )
                }
            }

            setActionOnCopyLinkButton {
                copyTextToClipboard(buildProfileUrl(username), WeakReference(requireActivity()))
                // API 33 and newer show a system confirmation when text is copied, so the in-app
                // toast is only shown on older versions or on one manufacturer's devices.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || Build.MANUFACTURER == "Xiaomi") {
                    showTopToast(
                        false,
                        getString(R.string.link_copy_share_profile),
                    )
                }
            }

            setActionOnShareButton {
                SocialUtils.shareLink(
                    WeakReference(requireActivity()),
                    getString(
                        R.string.share_link_profile,
                        username,
                        buildProfileUrl(username),
                    ),
                )
            }
        }
    }

    private fun bindProfileUi(profile: UserProfile) {
        binding.apply {
            upBar.setIconBackButton(R.drawable.clear_icon_white_bottom_sheet)
            upBar.setTextTitle(getString(R.string.share_profile))
            upBar.setClickListenerGoBack { findNavController().popBackStack() }
            upBar.setTitleTextColorWhite()

            qrcodeComponent.apply {
                setQrQodeUi(buildProfileUrl(profile.username))
                setHalo(profile.isUserCreator())
                // A missing picture URI is passed as an empty string rather than null.
                setProfilePic(profile.profilePictureUri ?: "")
                setMainTitle(profile.username)
                setLogo(R.drawable.eight_logo_qr_code)
                setInfoText(getString(R.string.spread_your_brilliance_share_your_qr_code_and_showcase_your_amazing_world))
            }

            qrCodeButtonsComponent.apply {
                setShareButtonTitleAndIcon(R.drawable.ic_share_black_new, getString(R.string.share_profile))
                setCopyLinkButtonTitleAndIcon(R.drawable.copy_link, getString(R.string.copy_link))
                setDownloadButtonTitleAndIcon(R.drawable.file_download, getString(R.string.download_my_qr_code))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.myProfile.subscribeToStateG(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // Only a Success with non-null data reaches setProfileObs; Error and Loading
                    // leave the screen as it is.
                    result.data?.let { profileObs = it }
                }

                is Resource.Error -> {}
                is Resource.Loading -> {}
            }
        }
    }

    /**
     * Each loaded profile wires the button actions to its username before filling the card.
     */
    override fun profileLoaded(userProfile: UserProfile) {
        val username = userProfile.username
        setupQrCodeActions(username)
        bindProfileUi(userProfile)
    }
}
