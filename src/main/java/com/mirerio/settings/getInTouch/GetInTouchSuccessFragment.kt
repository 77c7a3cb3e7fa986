/*
 * Shows the thank-you screen after a get-in-touch message and fills a thanks line with the user's
 * name. It relies on a settings view model shared with other screens. When the view is created, it
 * hands each profile with data to setProfileObs, and it pops this screen when a
 * SetMessageOfGetInTouch state arrives while the screen is visible. Back press and the back button
 * return to the settings screen instead, and onResume re-renders the name from the cached profile.
 */
package com.mirerio.settings.getInTouch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mirerio.settings.ASettingsEvents
import com.mirerio.settings.ASettingsState
import com.mirerio.settings.R
import com.mirerio.settings.SettingsViewModel
import app.ui.binding.GetInTouchSuccessBinding
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class GetInTouchSuccessFragment : BaseNavHostFragment() {
    private val viewModel: SettingsViewModel by sharedViewModel()
    /**
     * Stays false until the first onResume, so the first resume only sets it and skips the
     * refresh, while later resumes may re-render.
     */
    private var skipRefreshInitFirstTime = false
    private var binding: GetInTouchSuccessBinding by ResettableReference(ref)

    private fun setUpClickListeners() {
        // Tied to viewLifecycleOwner, so the callback is dropped with the view, and back press
        // goes to settings rather than taking the default pop.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goToScreen()
            }
        })
        binding.backButton.setSafeOnClickListener {
            goToScreen()
        }

        binding.sendAnotherButton.setSafeOnClickListener {
            // An empty string clears the stored message.
            viewModel.setMessageOfGetInTouch("")
        }
    }

    private fun setUpViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.myProfile.collect {
                // Emissions without data are skipped rather than rendered.
                val data = it.data ?: return@collect
                profileObs = data
            }
        }

        viewModel.stateWrapper.subscribeToState(viewLifecycleOwner) { state: ASettingsState ->
            if (state.eventName == ASettingsEvents.SetMessageOfGetInTouch && this@GetInTouchSuccessFragment.isVisible) {
                findNavController().popBackStack()
            }
        }
    }

    fun goToScreen() {
        safeBackNavigation(R.id.settingsFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GetInTouchSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The first resume only arms the flag, and a later resume re-renders only when the state
        // is not the default ASettingsState() and a cached profile exists.
        if (viewModel.stateWrapper.stateCurrentValue != ASettingsState() && skipRefreshInitFirstTime) {
            viewModel.myProfile.value.data?.let { profileLoaded(it) }
        } else {
            skipRefreshInitFirstTime = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViewModel()
        setUpClickListeners()
    }

    override fun profileLoaded(userProfile: UserProfile) {

        // Old users show name, or an empty string if it is null, while others show firstName and
        // lastName joined by one space.
        val name = if (userProfile.isOldUser()) {
            userProfile.name ?: ""
        } else {
            userProfile.firstName + " " + userProfile.lastName
        }

        binding.thanksText.text = getString(com.welledor.sdk.R.string.get_in_touch_thanks, name)
    }
}
