/*
 * Shows a bottom sheet that asks for contacts-read permission, or sends the user to the app's
 * settings page when the permission utility reports that a rationale should be shown. The
 * permission launcher is registered in onCreateView, and click listeners are attached in
 * onViewCreated, so the launcher exists before any button can use it. When permission is granted,
 * the sheet records contact syncing as enabled in the shared view model. It then queues a one-time
 * upload worker carrying the user's id and dismisses itself.
 */
package com.selvatec.android.ui.friendSuggestions

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welledor.sdk.R
import app.ui.binding.ContactsPermissionsBinding
import com.selvatec.android.app.commonWorkers.ContactsUploadWorker
import com.selvatec.android.data.domain.SwitchPicked
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.BaseBottomSheetDialogFragment
import com.selvatec.android.ui.activities.BottomSheetStyle
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.PermissionUtils
import com.selvatec.android.utils.SupportRequestsUtils
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ContactsPermissionBottomSheet : BaseBottomSheetDialogFragment(BottomSheetStyle.SquareCorners) {
    /**
     * The binding is held through a resettable reference and is assigned in onCreateView, so it
     * must not be read before then.
     */
    private var binding: ContactsPermissionsBinding by ResettableReference(getRef())
    /**
     * The view model is shared with the host activity, so the preference change and profile are
     * seen by other screens using it.
     */
    private val viewModel : FriendsSuggestionViewModel by activityViewModel()
    /**
     * This is assigned in onCreateView. The continue button's listener relies on it being set
     * first.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * The upload is enqueued with the application context, so it keeps running after this sheet is
     * dismissed.
     */
    private fun loadContacts() {
        val workManager = WorkManager.getInstance(requireContext().applicationContext)

        // If the profile has not loaded yet, the id handed to the worker is null.
        val userProfile = viewModel.myProfile.value.data
        val pair = Pair("id", userProfile?.id)
        val contactsInputArgsBuilder = Data.Builder()
        contactsInputArgsBuilder.put(pair.first, pair.second)

        val inputData: Data = contactsInputArgsBuilder.build()

        // The worker waits until a connected network is available.
        val constraints: Constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val request: OneTimeWorkRequest = OneTimeWorkRequestBuilder<ContactsUploadWorker>()
            .setConstraints(constraints).addTag("contantsWorkerTag").setInputData(inputData).build()
        workManager.enqueue(request)
        dismiss()
    }

    private fun setUpClickListeners() {
        binding.arrow.hide()
        binding.xBtn.show()

        binding.continueBtn.setSafeOnClickListener {
            // The check is repeated at click time, so the chosen path reflects the current
            // permission state rather than the label set earlier.
            val shouldShowRationale = PermissionUtils.shouldShowRationale(WeakReference(requireActivity()), Manifest.permission.READ_CONTACTS)

            if (!shouldShowRationale) {
                permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            } else {
                // The permission can no longer be requested directly, so open the app's settings page
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                requireActivity().startActivity(intent)
                dismiss()
            }
        }
        binding.goBack.setSafeOnClickListener {
            dismiss()
        }
        binding.learnMoreBtn.setSafeOnClickListener {
            SupportRequestsUtils.showTerms(WeakReference(requireContext()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactsPermissionsBinding.inflate(inflater, container, false)

        // Registration happens during view creation, before the fragment is started, as the
        // activity-result API requires.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            when (isGranted) {
                true -> {
                    // The preference is recorded before the upload is queued, so the view model
                    // reflects syncing as enabled before the sheet closes.
                    viewModel.onEvent(FriendsSuggestionsEvents.ChangeContactSyncingPrefer(SwitchPicked.Enabled.value))
                    loadContacts()
                }

                false -> {
                    // The sheet is dismissed only while it is still visible.
                    if (isVisible)
                        dismiss()
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        (dialog as? BottomSheetDialog)?.behavior?.setHideable(true)

        // This uses the same check as the click handler, so the button label matches the action it
        // will take.
        val shouldShowRationale = PermissionUtils.shouldShowRationale(WeakReference(requireActivity()), Manifest.permission.READ_CONTACTS)

        if (shouldShowRationale) {
            binding.continueBtn.text = getString(R.string.go_to_settings)
        } else {
            binding.continueBtn.text = getString(R.string.continue_action)
        }

        // Margins in layout params are in raw pixels, so this is 32 px rather than dp.
        val newMargin = 32
        val newTranslation = -32f


        val layoutParams = binding.continueBtn.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = newMargin
        binding.continueBtn.layoutParams = layoutParams
        // A translation of -32 moves the button up 32 px on top of the new bottom margin.
        binding.continueBtn.translationY = newTranslation
        // Listeners are attached after the label is set. This also hides the arrow and shows the
        // close button.
        setUpClickListeners()

    }

}
