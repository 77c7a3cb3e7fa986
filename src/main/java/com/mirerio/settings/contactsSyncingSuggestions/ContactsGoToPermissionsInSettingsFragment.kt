/*
 * Screen that asks for the contacts permission so contact syncing can be turned on. A permission
 * launcher registered when the view is built handles the system's answer: a grant turns syncing on
 * through the shared FriendsSuggestionViewModel and goes back, and a denial only goes back. The
 * continue button asks for the permission directly, or, once the system would show a rationale,
 * opens this app's details page in system settings.
 */
package com.mirerio.settings.contactsSyncingSuggestions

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
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.SettingsActivity
import com.welledor.sdk.R as ResR
import app.ui.binding.ContactsPermissionsBinding
import com.selvatec.android.data.domain.SwitchPicked
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionsEvents
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.PermissionUtils
import com.selvatec.android.utils.SupportRequestsUtils
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class ContactsGoToPermissionsInSettingsFragment : BaseNavHostFragment() {

    private var binding: ContactsPermissionsBinding by ResettableReference(getRef())

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the syncing choice made here
     * reaches the other screens that use the same view model.
     */
    private val viewModel : FriendsSuggestionViewModel by sharedViewModel()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContactsPermissionsBinding.inflate(inflater, container, false)
        // The callback gets true when READ_CONTACTS was granted and false when it was denied.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { permission->
            if(permission == true){
                viewModel.onEvent(FriendsSuggestionsEvents.ChangeContactSyncingPrefer(SwitchPicked.Enabled.value))
                findNavController().navigateUp()
            }else if(permission == false && isVisible){
                findNavController().navigateUp()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A rationale means the user has already denied the permission once, so the label points
        // to settings; otherwise it is a plain continue.
        if (PermissionUtils.shouldShowRationale(WeakReference(requireActivity()), Manifest.permission.READ_CONTACTS)) {
            binding.continueBtn.text = getString(ResR.string.go_to_settings)
        } else {
            binding.continueBtn.text = getString(ResR.string.continue_action)
        }

        setUpClickListeners()
    }

    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    private fun setUpClickListeners() {
        with(binding) {
            continueBtn.setSafeOnClickListener {
                // The rationale is checked again on each click rather than taken from the label,
                // because the permission state can change after the view was set up.
                val shouldShowRationale = PermissionUtils.shouldShowRationale(WeakReference(requireActivity()), Manifest.permission.READ_CONTACTS)
                if(!shouldShowRationale){
                    permissionLauncher.launch( Manifest.permission.READ_CONTACTS)
                }else if (shouldShowRationale) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.data = uri
                    // The flag on SettingsActivity is set before leaving the app, recording that
                    // the user was sent to system settings.
                    SettingsActivity.DID_GO_TO_SETTINGS = true
                    requireActivity().startActivity(intent)
                    findNavController().navigateUp()
                }

            }
            goBack.setSafeOnClickListener {
                findNavController().navigateUp()
            }
            learnMoreBtn.setSafeOnClickListener {
                // Opens the terms page through SupportRequestsUtils, holding the context only by a
                // weak reference.
                SupportRequestsUtils.showTerms(WeakReference(requireContext()))
            }
        }

    }
}
