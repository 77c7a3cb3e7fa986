/*
 * Gates the camera flow behind a runtime permission. The continue button opens
 * CameraCaptureBottomSheet when the camera permission is already held; otherwise it launches a
 * permission request. That request's callback switches the screen between a granted layout, with
 * continue shown, and a denied layout, with a settings shortcut shown. A grant is also reported to
 * the shared LocalFilesViewModel. The screen pops itself on its own back button, on a
 * BottomSheetGoBack event from UploadViewModel, or on BottomSheetGoBack and PermissionGiven events
 * from LocalFilesViewModel. All observers, listeners and launchers are set up in onViewCreated.
 */
package com.selvatec.android.ui.social.uploadContent.ui.permissionScreen

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.welledor.sdk.R
import app.ui.binding.IntermediatePermissionBinding
import com.selvatec.android.app.delegations.localImageOrVideo.LocalMediaEvent
import com.selvatec.android.app.delegations.localImageOrVideo.upload.LocalFilesViewModel
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.social.uploadContent.UpLoadEvents
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.utils.PermissionUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import java.lang.ref.WeakReference

/**
 * Shown before the camera is used. Requests the camera permission (and, on some Android
 * versions, the storage write permission) and updates the UI depending on whether it was granted.
 */
class IntermediatePermissionScreen : BaseFragment() {
    /**
     * Both view models are shared across the activity, so events posted by other screens of the
     * upload flow reach this one.
     */
    private val viewModel: UploadViewModel by sharedViewModel()
    private val localFilesVM: LocalFilesViewModel by sharedViewModel()
    private lateinit var requestCameraAndWriteStoragePermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var requestCameraPermissionLauncher: ActivityResultLauncher<String>
    private var binding: IntermediatePermissionBinding by ResettableReference(ref)

    /**
     * Go back to previous screen
     */
    private fun onGoBack() {
        findNavController().popBackStack()
    }

    /**
     * Launchers must be registered before the fragment reaches STARTED; onViewCreated runs
     * earlier, so registering from there meets the Activity Result API's rule.
     */
    private fun permissionRequestSetUp() {
        requestCameraPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                if (isGranted) {
                    setPermissionGrantedUi()
                    localFilesVM.userHasGivenPermission()
                } else {
                    setPermissionDeniedUi()
                }
            }

        requestCameraAndWriteStoragePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                val allGranted = results.entries.count { it.value }
                if (allGranted == 2) {
                    setPermissionGrantedUi()
                    localFilesVM.userHasGivenPermission()
                } else {
                    setPermissionDeniedUi()
                }
            }
    }

    private fun setOnBackPressed() {
        // The observer is tied to viewLifecycleOwner, so it stops delivering once this fragment's
        // view is destroyed.
        viewModel.uistate.subscribeToState(viewLifecycleOwner) {
            val param = it.eventNames
            if (param == UpLoadEvents.BottomSheetGoBack) {
                onGoBack()
            }
        }
        binding.backButton.setSafeOnClickListener {
            onGoBack()
        }
    }

    private fun setPermissionDeniedUi() {
        binding.emojiText.text = getString(R.string.photo_camera_emoji)
        binding.titleText.text = getString(R.string.access_to_your_camera)
        binding.messageText.text = getString(R.string.camera_access_message)
        binding.openSettingsButton.show()
        binding.continueButton.hide()
    }

    private fun setPermissionGrantedUi() {
        binding.emojiText.text = getString(R.string.video_camera_emoji)
        binding.titleText.text = getString(R.string.permission_granted)
        binding.messageText.text = getString(R.string.recommended_aspect_ratio)
        binding.openSettingsButton.hide()
        binding.continueButton.show()
    }

    private fun setUpClickListeners() {
        binding.openSettingsButton.setSafeOnClickListener {
            // Opens this app's system details page, where the user can grant the camera permission
            // manually after denying it.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
                val uri =
                    Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }

        binding.continueButton.setSafeOnClickListener {
            // The permission is checked on every tap rather than cached, so a grant made in system
            // settings is seen when the user comes back.
            val requestCameraPermission =
                PermissionUtils.isCameraPermissionGranted(WeakReference(requireContext()))
            when {
                requestCameraPermission -> {
                    CameraCaptureBottomSheet()
                        .show(parentFragmentManager, "open camera capture")
                }
                !requestCameraPermission -> {
                    // API 28 through 31 also request WRITE_EXTERNAL_STORAGE through the
                    // multi-permission launcher; every other version asks for the camera only.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                        requestCameraAndWriteStoragePermissionLauncher.launch(
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        )
                    } else {
                        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        }
    }

    private fun setUpViewModel() {
        localFilesVM.localMediaState.subscribeToStateG(viewLifecycleOwner) {
            val param = it.eventNames
            when {
                param == LocalMediaEvent.BottomSheetGoBack -> {
                    // The isVisible guard stops a hidden instance of this screen from popping the
                    // back stack when the shared event arrives.
                    if (isVisible) {
                        findNavController().popBackStack()
                    }
                }

                // A permission grant reported through the shared model closes this screen and
                // returns to whatever screen opened it.
                param == LocalMediaEvent.PermissionGiven -> {
                    if (isVisible) {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IntermediatePermissionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnBackPressed()
        setUpClickListeners()
        setUpViewModel()
        // The launchers are created here, within the same call that attaches the click listeners,
        // so they exist before any tap can reach launch.
        permissionRequestSetUp()
    }

    companion object {
        private const val TAKE_PICTURE = "TAKE PICTURE"
        private const val RECORD_VIDEO = "RECORD VIDEO"
    }
}
