/*
 * Shows four mutually exclusive times for brand videos and writes the chosen one into a
 * CommsPreferencesViewModel shared with other screens. onCreateView inflates the binding.
 * onViewCreated then seeds the toggles from the view model, wires each row and its toggle to one
 * selection routine, attaches the back button and subscribes to the profile. selectedRadio is the
 * only path that changes the choice, which keeps the checked toggle and the stored value in step.
 */
package com.mirerio.settings.communicationPreferences.screens

import app.ui.binding.NotificationTimesBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.NavHostFragment

import com.mirerio.settings.communicationPreferences.CommsPreferencesViewModel
import com.mirerio.settings.communicationPreferences.domain.BrandVideosPreferenceBeEnum
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class NotificationTimesFragment : BaseFragment() {

    /**
     * sharedViewModel scopes the instance to the activity, so a choice made here is visible to the
     * other fragments using it.
     */
    private val viewModel: CommsPreferencesViewModel by sharedViewModel()

    /**
     * Held through ResettableReference with ref; it is assigned in onCreateView and must not be
     * read before that.
     */
    private var binding: NotificationTimesBinding by ResettableReference(ref)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater and does not attach to container; the returned
        // root is attached by the framework.
        binding = NotificationTimesBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after the binding exists, and it reads the state only once, so later state
        // changes do not reset the toggles.
        setUpUi()
        setUpClickListeners()
        setUpViewModel()
    }


    // Checks only the toggle of the chosen time and stores the choice
    private fun selectedRadio(preference: BrandVideosPreferenceBeEnum) = with(binding) {
        // All four toggles are cleared first so exactly one stays checked, e.g. going from morning
        // to evening unchecks morning before checking evening.
        anytimeToggleButton.isChecked = false
        inTheMorningToggleButton.isChecked = false
        inTheAfternoonToggleButton.isChecked = false
        inTheEveningToggleButton.isChecked = false
        when (preference) {
            BrandVideosPreferenceBeEnum.morning -> inTheMorningToggleButton.isChecked = true
            BrandVideosPreferenceBeEnum.afternoon -> inTheAfternoonToggleButton.isChecked = true
            BrandVideosPreferenceBeEnum.evening -> inTheEveningToggleButton.isChecked = true
            BrandVideosPreferenceBeEnum.anytime -> anytimeToggleButton.isChecked = true
        }
        // The view model is updated on every tap, even when the same time is chosen again.
        viewModel.updateBrandVideosPreference(preference)
    }

    private fun setUpUi() {
        val currentState = viewModel.uiState.stateCurrentValue
        // Seeding checks one toggle and stores nothing, so opening the screen leaves the saved
        // preference unchanged.
        when(currentState.brandVideosPreference){
            BrandVideosPreferenceBeEnum.morning -> binding.inTheMorningToggleButton.isChecked = true
            BrandVideosPreferenceBeEnum.afternoon -> binding.inTheAfternoonToggleButton.isChecked = true
            BrandVideosPreferenceBeEnum.evening -> binding.inTheEveningToggleButton.isChecked = true
            BrandVideosPreferenceBeEnum.anytime -> binding.anytimeToggleButton.isChecked = true
        }
        with(binding) {
            // Each time has a row and a toggle, and both call selectedRadio with the same value.
            anytimeLine.setSafeOnClickListener(onSafeClick = {
                selectedRadio(BrandVideosPreferenceBeEnum.anytime)
            })
            anytimeToggleButton.setSafeOnClickListener(onSafeClick = {
                selectedRadio(BrandVideosPreferenceBeEnum.anytime)
            })


            morningLine.setSafeOnClickListener(onSafeClick = {
                selectedRadio(BrandVideosPreferenceBeEnum.morning)
            })
            inTheMorningToggleButton.setSafeOnClickListener(onSafeClick = {
                selectedRadio(BrandVideosPreferenceBeEnum.morning)
            })


            afternoonLine.setSafeOnClickListener {
                selectedRadio(BrandVideosPreferenceBeEnum.afternoon)
            }
            inTheAfternoonToggleButton.setSafeOnClickListener(onSafeClick = {
                selectedRadio(BrandVideosPreferenceBeEnum.afternoon)
            })

            eveningLine.setSafeOnClickListener {
                selectedRadio(BrandVideosPreferenceBeEnum.evening)
            }
            inTheEveningToggleButton.setSafeOnClickListener(onSafeClick = {
                selectedRadio(BrandVideosPreferenceBeEnum.evening)
            })


        }
    }

    private fun setUpClickListeners() {
        with(binding) {
            backButton.setSafeOnClickListener {
                NavHostFragment.findNavController(this@NotificationTimesFragment)
                    .popBackStack()
            }
        }
    }

    private fun setUpViewModel() {

        viewModel.myProfile.subscribeToStateG(this@NotificationTimesFragment) { state ->
            state.data?.let {
                // Runs only for states whose data is non-null, and passes that profile on.
                profileObs = it
            }
        }


    }
}
