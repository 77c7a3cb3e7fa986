/*
 * Settings screen with two switches, contact suggestions and contact syncing. Each switch's
 * checked state is read from the shared FriendsSuggestionViewModel state flow, and each toggle is
 * sent back to it as an event. The loaded profile sets both switches, and syncing is forced off
 * when READ_CONTACTS is not granted. Turning syncing on without the permission opens a permission
 * screen, and onResume applies the result once the user comes back from system settings. When the
 * view model reports a successful syncing change, a one-time contacts upload job is queued with
 * WorkManager and runs only once the network is connected.
 */
package com.mirerio.settings.contactsSyncingSuggestions

import android.Manifest
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.ui.binding.FriendsSuggestionsBinding
import com.mirerio.settings.R
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import com.selvatec.android.app.commonWorkers.ContactsUploadWorker
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.domain.SwitchPicked
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.CustomSwitch
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionsEvents
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionsUIEvents
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.PermissionUtils
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class FriendsSuggestionsPreferencesInSettingsFragment : BaseNavHostFragment() {

    /**
     * Assigned in onCreateView, which must run before setupUI reads it in onViewCreated.
     */
    private var binding: FriendsSuggestionsBinding by ResettableReference(ref)
    /**
     * Scoped to the host activity through Koin, so fragments in the same activity share this
     * switch state.
     */
    private val viewModel by sharedViewModel<FriendsSuggestionViewModel>()

    /**
     * If the activity was opened through the contact-syncing deep link, back closes the whole
     * activity instead of returning to the main settings list.
     */
    private fun goBackConditions() {
        val deepLinkType = (activity as? SettingsActivity)?.deeplinkType
        if (deepLinkType == SettingsDeeplinkType.ContactSyncing)
            activity?.finish()
        else safeBackNavigation(R.id.settingsFragment)
    }

    /**
     * Does nothing unless READ_CONTACTS is granted. Each call enqueues a new, separate job tagged
     * with the current time in milliseconds, and passes the profile id under the key "id".
     */
    private fun loadContacts() {
        if (permissionReadContactsIsAllowed()) {
            val workManager = WorkManager.getInstance(requireContext().applicationContext)
            val data = workDataOf("id" to viewModel.profileId)
            // The job waits until the device has a connected network before it runs.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            workManager.enqueue(
                OneTimeWorkRequest.Builder(ContactsUploadWorker::class.java)
                    .setConstraints(constraints)
                    .addTag(System.currentTimeMillis().toString())
                    .addTag("contantsWorkerTag")
                    .setInputData(data)
                    .build()
            )
        }
    }

    /**
     * Maps the switch to its SwitchPicked value. This preference needs no permission.
     */
    fun onContactSuggestionsChange(isChecked: Boolean) {
        val switchValue = if (isChecked) SwitchPicked.Enabled.value
        else SwitchPicked.Disabled.value
        viewModel.onEvent(FriendsSuggestionsEvents.ChangeContactsSuggestions(switchValue))
    }

    /**
     * Without READ_CONTACTS the preference is left unchanged here. The user is sent to the
     * permission screen, and the result is handled in onResume.
     */
    fun onContactsSyncChange(isChecked: Boolean) {
        val isPermissionGranted = permissionReadContactsIsAllowed()
        if (isPermissionGranted) {
            val permission = if (isChecked) SwitchPicked.Enabled.value else {
                // Turning syncing off also cancels queued work with this tag before the disabled
                // value is sent.
                WorkManager.getInstance(requireContext()).cancelAllWorkByTag("contantsWorkerTag")
                SwitchPicked.Disabled.value
            }
            viewModel.onEvent(
                FriendsSuggestionsEvents.ChangeContactSyncingPrefer(
                    permission
                )
            )
        } else if (!isPermissionGranted) {
            findNavController().navigate(
                R.id.action_contacts_syncing_preferences_to_contactsSettingsPermissions
            )
        }
    }


    private fun permissionReadContactsIsAllowed(): Boolean {
        return PermissionUtils.isPermissionGranted(
            WeakReference(requireActivity()),
            Manifest.permission.READ_CONTACTS
        )
    }

    /**
     * The upload is started by the syncing-success event, not by the switch tap, so it follows a
     * confirmed preference change.
     */
    private fun setUpViewModel() {
        viewModel.myProfile.subscribeToStateG(viewLifecycleOwner) { profile: Resource<UserProfile?> ->
            profileObs = profile.data
        }

        viewModel.state.subscribeToState(viewLifecycleOwner){
            if(it.uiEventName == FriendsSuggestionsUIEvents.ChangeContactSyncingSuccess){
                loadContacts()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setUpViewModel()
    }

    private fun setupUI() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                goBackConditions()
            }
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

        binding.goBackButton.setSafeOnClickListener {
            goBackConditions()
        }

        // Makes links inside these texts respond to taps.
        binding.contactsSuggestionText.movementMethod = LinkMovementMethod.getInstance()
        binding.contactsSyncText.movementMethod = LinkMovementMethod.getInstance()


        // Each switch recomposes from the state flow, so its checked state follows the view model
        // rather than the user's tap.
        binding.contactsSyncCompose.setUpComposeFromBinding {
            CustomSwitch(
                checked = viewModel.state.stateFlow.collectAsStateWithLifecycle().value.contactsSyncIsChecked,
                onCheckedChange = {
                    onContactsSyncChange(it)
                }
            )
        }

        binding.contactsSuggestionCompose.setUpComposeFromBinding {
            CustomSwitch(
                checked = viewModel.state.stateFlow.collectAsStateWithLifecycle().value.contactSuggestionsIsChecked,
                onCheckedChange = {
                    onContactSuggestionsChange(it)
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FriendsSuggestionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        //if I was redirected to settings
        if (SettingsActivity.DID_GO_TO_SETTINGS == true) {
            // Runs once per return from system settings because the flag is cleared below. If the
            // permission was granted there, syncing is enabled; otherwise the switch is only
            // unchecked locally.
            if (permissionReadContactsIsAllowed()) {
                viewModel.onEvent(FriendsSuggestionsEvents.ChangeContactSyncingPrefer(SwitchPicked.Enabled.value))
            } else {
                viewModel.setContactsSyncingIsChecked(false)
            }
            SettingsActivity.DID_GO_TO_SETTINGS = false
        }
    }

    /**
     * Missing preferences count as false. If the profile has syncing on but the permission is
     * gone, the switch shows unchecked and a Disabled event is also sent. For example, true with
     * no permission gives an unchecked switch plus a Disabled event.
     */
    override fun profileLoaded(userProfile: UserProfile) {
        viewModel.setContactSuggestionsIsChecked(userProfile.contactSuggestionsPreference ?: false)
        val contactSyncingPreference =
            if (permissionReadContactsIsAllowed()) userProfile.contactSyncingPreference ?: false else false
        viewModel.setContactsSyncingIsChecked(contactSyncingPreference)
        if (!permissionReadContactsIsAllowed() && userProfile.contactSyncingPreference == true) {
            viewModel.onEvent(FriendsSuggestionsEvents.ChangeContactSyncingPrefer(SwitchPicked.Disabled.value))
        }

    }
}
