/*
 * Hosts the communication-preferences Compose screen and connects it to an activity-scoped view
 * model, to navigation and to the system notification permission. onViewCreated subscribes to
 * three view-model streams: profile data and push/in-app preferences seed the view model's initial
 * state, and each uiState emission is dispatched by event name to a handler registered in
 * commEvents. On Android versions above 32 the push selection follows the OS notification
 * permission, checked when the profile loads and on every resume. Every exit goes through
 * checkIfCameFromDeepLinkToGoBack, which either finishes the activity or navigates back.
 */
package com.mirerio.settings.communicationPreferences.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import com.mirerio.settings.communicationPreferences.CommSettingsScreen
import com.mirerio.settings.communicationPreferences.CommsPreferEvents
import com.mirerio.settings.communicationPreferences.CommsPreferencesViewModel
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.userProfile.PushAndInAppPreferencesProfile
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.aboveAndroidVersion32
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.PermissionUtils
import android.content.Context
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import app.ui.binding.CommsPreferencesBinding

class CommsPreferencesFragment : BaseNavHostFragment() {

    /**
     * Registered in initLaunchers and nulled in onDestroy. Its result callback only resets the
     * transition animation; the push selection is re-synced with the permission in onResume on
     * return.
     */
    private var pushLauncher: ActivityResultLauncher<Intent>? = null

    private var binding: CommsPreferencesBinding by ResettableReference(getRef())

    /**
     * Owned by the host activity, so the same instance serves this fragment and any fragment of
     * that activity asking for it the same way.
     */
    private val viewModel: CommsPreferencesViewModel by sharedViewModel(ownerProducer = { requireActivity() })

    /**
     * The handler table is filled once, when the fragment is constructed.
     */
    private val eventHandler = EventsHandler { commEvents(this) }

    /**
     * Every Update* event has the same effect: it asks the view model to recompute whether the
     * settings differ from their initial state.
     */
    private fun commEvents(handler: EventsHandler) {
        handler.set(CommsPreferEvents.UpdateEmailPreference::class) {
             viewModel.checkIfChangesExistInSettings()
        }
        handler.set(CommsPreferEvents.UpdateBrandVideosPreference::class) {
            viewModel.checkIfChangesExistInSettings()
        }
        handler.set(CommsPreferEvents.UpdatePushPreference::class) {
            viewModel.checkIfChangesExistInSettings()
        }
        handler.set(CommsPreferEvents.UpdateInAppPreference::class) {
            viewModel.checkIfChangesExistInSettings()
        }
        handler.set(CommsPreferEvents.UpdateInterestPreference::class) {
            viewModel.checkIfChangesExistInSettings()
        }
        handler.set(CommsPreferEvents.UpdateWhoCanMentionPreference::class) {
            viewModel.checkIfChangesExistInSettings()
        }

        handler.set(
            CommsPreferEvents.Error::class
        ) {
            showTopToast(true, getString(R.string.error_something_wrong))
            // After a failure the save action is made inactive as well as showing the error toast.
            viewModel.setSaveActive(false)
        }
        handler.set(
            CommsPreferEvents.SaveCommSettings::class,
        ) {
            // Resetting the event first means that if the same state is delivered again, the toast
            // and the delayed exit do not run a second time.
            viewModel.setEventToNone()
            showTopToast(false, getString(R.string.success_changes_coms))
            // Leave the screen shortly after the success toast is shown
            viewLifecycleOwner.lifecycleScope.launch {
                delay(2000)
                // After 2000 ms the screen exits the same way Back does.
                checkIfCameFromDeepLinkToGoBack()
            }
        }
    }


    /**
     * Fires only on a real change to a non-null value. For example null→A seeds the view model,
     * A→A is ignored and A→null is ignored.
     */
    var settings by Delegates.observable<PushAndInAppPreferencesProfile?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue && newValue != null) {

            onPushAndInAppPreferencesLoaded(newValue)
        }
    }

    private fun onPushAndInAppPreferencesLoaded(value: PushAndInAppPreferencesProfile) {
        viewModel.setInitialStateInAppAndPushPreferences(value)
    }


    fun checkIfCameFromDeepLinkToGoBack() {
        // The safe cast yields null for any other host activity, so only a SettingsActivity opened
        // with the Communication deeplink finishes. Every other case pops back.
        if ((activity as? SettingsActivity)?.deeplinkType == SettingsDeeplinkType.Communication) {
            activity?.finish()
        } else {
            safeBackNavigation()
        }
    }

    private fun initLaunchers() {
        pushLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                (this.activity as BaseActivity).setTransitionAnimation()
            }
    }

    /**
     * Above version 32 this can only switch push off: a profile flag of true with the permission
     * denied gives false. Otherwise the selection is left as it is. On older versions the
     * selection simply mirrors the profile flag.
     */
    override fun profileLoaded(userProfile: UserProfile) {
        viewModel.setInitialState(userProfile)

        if (aboveAndroidVersion32()) {
            if (userProfile.isPushNotificationEnabled() && !isNotificationsPermissionEnabled()) {
                viewModel.updatePushSelection(false)
            }
        } else {
            viewModel.updatePushSelection(userProfile.isPushNotificationEnabled())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and not attached to container. The
        // binding must be set here before onViewCreated reads it.
        this.binding = CommsPreferencesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerTopToast(binding.root)
        binding.composeView.setUpComposeFromBinding {
            CommSettingsScreen(
                vm = viewModel,
                onCancel = {
                    checkIfCameFromDeepLinkToGoBack()
                }, onSave = {
                    viewModel.saveCommSettings()
                },
                navigateToBrandVideos = {
                    navigateToNotificationsTimes()
                }, navigateToPushNotificationAppSettings = {
                    goToAppNotificationSettings()
                }, navigateToWhoCanMention = {
                    navigateToWhoCanMention()
                }, navigateToMuted = {
                    navigateToMuted()
                })

        }
        // registerForActivityResult must be called before the fragment is started, which holds
        // here in onViewCreated.
        initLaunchers()
        setUpViewModel()
        setUpUi()

    }


    private fun setUpUi() {

        // Bound to viewLifecycleOwner, so the callback is removed with the view. Back then uses
        // the deeplink-aware exit instead of the default pop.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                checkIfCameFromDeepLinkToGoBack()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    private fun setUpViewModel() {
        viewModel.myProfile.subscribeToStateG(viewLifecycleOwner) {
            // Emissions without data are skipped.
            it.data?.let { data ->
                profileObs = data
            }
        }

        viewModel.citizenSettings.subscribeToStateG(viewLifecycleOwner) {
            // Assigning here runs the observable delegate above.
            settings = it.data
        }

        viewModel.uiState.subscribeToState(viewLifecycleOwner) { state ->
            eventHandler.handleEvent(state.eventName)
        }
    }

    private fun navigateToNotificationsTimes() {
        safeNavigation(CommsPreferencesFragmentDirections.actionCommunicationPreferencesViewToNotificationTimesFragment())
    }

    override fun onDestroy() {
        pushLauncher = null
        super.onDestroy()
    }


    private fun navigateToMuted() {
        safeNavigation(CommsPreferencesFragmentDirections.actionCommunicationPreferencesViewToMutedCitizensFragment())
    }

    private fun navigateToWhoCanMention() {
        safeNavigation(CommsPreferencesFragmentDirections.actionCommunicationPreferencesViewToWhoCanMention2())
    }

    private fun goToAppNotificationSettings() {
        // Above version 32 this opens the app's system details page, addressed by a package URI.
        // On older versions it flips the stored profile flag instead: true gives false, and false
        // or missing gives true. The flag is taken from the profile, not from the current
        // selection.
        if (aboveAndroidVersion32()) {
            val settingIntent: Intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity?.packageName, null))
            pushLauncher?.launch(settingIntent)
        } else {
            viewModel.updatePushSelection(viewModel.myProfile.value.data?.isPushNotificationEnabled() != true)
        }
    }

    private fun isNotificationsPermissionEnabled(): Boolean {
        // requireActivity throws if the fragment is detached. The activity is wrapped in a
        // WeakReference to match PermissionUtils' parameter.
        val activityRef = WeakReference<Context>(requireActivity())
        return PermissionUtils.isNotificationsEnabled(activityRef)
    }

    override fun onResume() {
        super.onResume()
        // Example: if the profile says true and the user has revoked the permission in system
        // settings, this sets push to false. If the profile says false and the permission is now
        // granted, it sets push to true.
        var commPref: Boolean = viewModel.myProfile.value.data?.isPushNotificationEnabled() == true
        if (aboveAndroidVersion32() && commPref != isNotificationsPermissionEnabled()) {
            viewModel.updatePushSelection(isNotificationsPermissionEnabled())
        }
    }
}
