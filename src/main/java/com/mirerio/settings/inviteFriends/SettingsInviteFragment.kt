/*
 * Shows the user's referral link as a QR code and lets them share it, copy it, or save a
 * screenshot of the QR card to storage. onViewCreated wires the back handling, the button actions,
 * the QR and button content read from the shared SettingsViewModel, and three permission
 * launchers. A download first checks storage access. When there is none, it asks through a
 * launcher, and a granted result calls back into the same download method, which now finds access
 * and saves. onDestroy clears the launchers, so a later download without access ends silently.
 */
package com.mirerio.settings.inviteFriends

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import com.mirerio.settings.SettingsViewModel
import com.welledor.sdk.R
import app.ui.binding.SettingsInviteBinding
import com.selvatec.android.extension.copyTextToClipboard
import com.selvatec.android.extension.saveMediaToStorage
import com.selvatec.android.extension.takeScreenshotOfView
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.PermissionUtils
import com.selvatec.android.utils.SocialUtils
import com.selvatec.android.utils.StorageAccess
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import java.lang.ref.WeakReference

class SettingsInviteFragment : BaseFragment() {


    /**
     * Single-permission launcher. A granted result re-enters the download, and a denial does
     * nothing.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Multi-permission launcher. Its result map goes through PermissionUtils, and the download is
     * retried on Full or Partial access.
     */
    private var sdk33permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var sdk34permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments in that activity
     * get the same instance, including its interactors and referral link.
     */
    private val viewModel: SettingsViewModel by sharedViewModel()

    /**
     * Both the system back button and the top bar arrow call this, so the two exits behave the
     * same.
     */
    private fun goBackConditions(){
        val hostActivity = activity as? SettingsActivity

        // When the activity was opened straight onto this screen by the SettingsInvite deeplink,
        // the whole activity is finished instead of navigating up.
        if (hostActivity?.deeplinkType == SettingsDeeplinkType.SettingsInvite) {
            activity?.finish()
        }
        else if (isVisible) {
            // Guarded by isVisible so that a back press arriving while the fragment is not shown
            // does not pop the navigation graph.
            findNavController().navigateUp()
        }
    }

    private fun handleDownLoadQrAction() {
        // The returned StorageAccess picks the branch: Full or Partial saves at once, and any
        // other value asks for media permissions.
        val storagePermission = PermissionUtils.checkSelfPermissions(WeakReference(requireActivity()))

        when (storagePermission) {
            StorageAccess.Full -> {
                // Captures the QR component using the system display size, passed height first and
                // then width. On a 1080 by 2400 screen that is 2400, then 1080. The header
                // background is passed with it, and the lambda shows a success toast.
                saveMediaToStorage(
                    WeakReference(requireActivity()),
                    takeScreenshotOfView(
                        binding.qrCodeComponent,
                        Resources.getSystem().displayMetrics.heightPixels,
                        Resources.getSystem().displayMetrics.widthPixels,
                        binding.headerHolder.background
                    )
                ){
                    showTopToast(
                        success = true,
                        message = getString(R.string.mission_accomplished)
                    )
                }
            }
            // Partial access takes the same save path as Full.
            StorageAccess.Partial -> {
                saveMediaToStorage(
                    WeakReference(requireActivity()),
                    takeScreenshotOfView(
                        binding.qrCodeComponent,
                        Resources.getSystem().displayMetrics.heightPixels,
                        Resources.getSystem().displayMetrics.widthPixels,
                        binding.headerHolder.background
                    )
                ){
                    showTopToast(
                        success = true,
                        message = getString(R.string.mission_accomplished)
                    )
                }
            }
            else -> {
                // No storage access yet: ask for media permissions when all launchers are registered
                PermissionUtils.askForImagesAndVideosPermission(
                    sdk34permissionLauncher ?: return,
                    sdk33permissionLauncher ?: return,
                    requestPermissionLauncher ?: return
                )
            }
        }
    }

    private fun setUpClickListeners() {

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                        goBackConditions()
                }
            }
        )

        binding.qrCodeButtonsComponent.apply {
            setActionOnDownloadButton({
                handleDownLoadQrAction()
            })

            setActionOnCopyLinkButton({
                // Copy and share both record the performed action on the request cache before
                // acting.
                viewModel.requestCacheInteractor.setPerformedAction()

                // A null referral link is copied as an empty string.
                copyTextToClipboard(viewModel.preferencesInteractor.referal_personal_link ?: "", WeakReference(requireActivity()))
                // The confirmation toast appears only below API level R. On R and later, no toast
                // is shown here.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    showTopToast(
                        success = true,
                        message = getString(R.string.link_copy_share_profile)
                    )
                }

            })

            setActionOnShareButton({
                viewModel.requestCacheInteractor.setPerformedAction()

                // The share text is the referral_link_title format string with the link
                // substituted. A null link is passed as an empty string.
                SocialUtils.shareLink(
                    WeakReference(requireActivity()),
                    getString(
                        R.string.referral_link_title,
                        viewModel.preferencesInteractor.referal_personal_link ?: ""
                    )
                )
            })
        }

    }

    /**
     * Every launcher callback goes back through handleDownLoadQrAction, which re-checks access.
     * This keeps the save in one place however the permission was obtained.
     */
    private fun setUpLaunchers() {
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    handleDownLoadQrAction()
                }
            }

        sdk33permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantedPermission ->
                when (PermissionUtils.handleMultiplePermissionRequestResult(grantedPermission)) {
                    StorageAccess.Full, StorageAccess.Partial -> {
                        handleDownLoadQrAction()
                    }

                    else -> {}
                }
            }

        sdk34permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantedPermission ->
                when (PermissionUtils.handleMultiplePermissionRequestResult(grantedPermission)) {
                    StorageAccess.Full, StorageAccess.Partial-> {
                        handleDownLoadQrAction()
                    }

                    else -> {}
                }
            }
    }

    /**
     * The binding is held through a ResettableReference delegate on ref. It is assigned in
     * onCreateView before any setup reads it.
     */
    private var binding: SettingsInviteBinding by ResettableReference(ref)

    private fun setUpUi() {
        with(binding){
            upBar.apply {
                setIconBackButton(R.drawable.ic_direction_back_white)
                setTextTitle(getString(R.string.invite_friends))
                setClickListenerGoBack {
                    goBackConditions()
                }
                setTitleTextColorWhite( )
            }

            qrCodeComponent.apply {
                // A null referral link falls back to an empty string for the QR content.
                setQrQodeUi(viewModel.preferencesInteractor.referal_personal_link ?: "")
                setHalo(false)
                setProfilePic2(R.drawable.eight_logo_profile)
                setMainTitle(getString(R.string.more_friends_more_impact))
                setLogo(R.drawable.eight_logo_qr_code)
                setInfoText(getString(R.string.invite_your_friends_to_join))
            }

            qrCodeButtonsComponent.apply {
                setShareButtonTitleAndIcon(R.drawable.send_icon, getString(R.string.invite))
                setCopyLinkButtonTitleAndIcon(R.drawable.copy_link, getString(R.string.copy_link))
                setDownloadButtonTitleAndIcon(R.drawable.file_download, getString(R.string.download_my_qr_code))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container, and its root becomes the fragment's view.
        binding = SettingsInviteBinding.inflate(inflater)
        return binding.root
    }

    /**
     * With the launchers cleared, a download attempt without storage access returns early from the
     * else branch.
     */
    override fun onDestroy() {
        sdk33permissionLauncher = null
        sdk34permissionLauncher = null
        requestPermissionLauncher = null

        super.onDestroy()
    }

    /**
     * Runs after onCreateView has assigned the binding, which every setup step reads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpClickListeners()
        setUpUi()
        setUpClickListeners()
        setUpLaunchers()
    }

}
