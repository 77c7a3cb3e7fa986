/*
 * Shows the gender-editing screen of profile editing, with four radio-style options backed by the
 * activity-scoped EditProfileViewModel. When the view is created, it preselects the gender saved
 * in the profile. Every selection, by click or by that preselection, swaps the radio icons and
 * pushes both a Gender value and the choice's label into the view model. The fragment observes the
 * view model's uiState to show progress, finish after saving or closing, and navigate away. Both
 * the system back gesture and the on-screen back button go through viewModel.onBackPressed.
 */
package com.cytalor.profile.editProfile.screens.gender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import gender.GenderChoice
import gender.GenderLabel
import com.mirerio.profile.databinding.FragmentEditGenderBinding
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.Gender
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.safeSetImageResource
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Locale

class EditGender :
    BaseFragment() {
    /**
     * Set in onCreateView, so it must not be read before that call.
     */
    private var binding: FragmentEditGenderBinding by ResettableReference(getRef())
    /**
     * Shared at activity scope, so the profile and save state are the same ones the other
     * edit-profile screens use.
     */
    private val viewModel: EditProfileViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditGenderBinding.inflate(inflater)
        binding.topLayout.applyTopInset(viewModel.uiState.stateCurrentValue.insets?.top)
        // A missing top inset falls back to 0 here, while applyTopInset above receives the
        // nullable value as is.
        binding.root.registerTopToast(viewModel.uiState.stateCurrentValue.insets?.top ?: 0)

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed,
        // and back presses go to the view model instead of popping the screen directly.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            }
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        setUpClickListeners()
    }

    /**
     * Clears all four icons first, so exactly one option shows as on after any call. It also
     * writes to the view model, so preselection from the stored profile writes the stored gender
     * back as well.
     */
    private fun applyGenderSelection(choice: GenderChoice) {
        binding.maleRb.safeSetImageResource(R.drawable.ic_toggle_radio_button_off)
        binding.femaleRb.safeSetImageResource(R.drawable.ic_toggle_radio_button_off)
        binding.ratherNotSayRb.safeSetImageResource(R.drawable.ic_toggle_radio_button_off)
        binding.nonBinaryRb.safeSetImageResource(R.drawable.ic_toggle_radio_button_off)

        when (choice) {
            GenderChoice.male -> binding.maleRb.safeSetImageResource(R.drawable.ic_toggle_on_radio)
            GenderChoice.female -> binding.femaleRb.safeSetImageResource(R.drawable.ic_toggle_on_radio)
            GenderChoice.ratherNot -> binding.ratherNotSayRb.safeSetImageResource(R.drawable.ic_toggle_on_radio)
            GenderChoice.nonBinary -> binding.nonBinaryRb.safeSetImageResource(R.drawable.ic_toggle_on_radio)
        }
        viewModel.setGender(choice.toGender(), choice.label)
    }

    /**
     * Matches the choice's label case-insensitively under Locale.ROOT; any label that matches none
     * of the four GenderLabel entries gives Gender.UNKNOWN.
     */
    private fun GenderChoice.toGender(): Gender {
        val normalized = label.lowercase(Locale.ROOT)
        return when (normalized) {
            GenderLabel.Female.label.lowercase(Locale.ROOT).lowercase() -> Gender.FEMALE
            GenderLabel.Male.label.lowercase(Locale.ROOT) -> Gender.MALE
            GenderLabel.WouldRatherNotSay.label.lowercase(Locale.ROOT) -> Gender.PREFER_NOT_TO_SAY
            GenderLabel.NonBinary.label.lowercase(Locale.ROOT) -> Gender.NON_BINARY
            else -> Gender.UNKNOWN
        }
    }

    private fun initUi() {
        // Only a profile that has already loaded is used; if data is null, nothing is preselected.
        viewModel.myProfile.value.data?.let { populateProfileInfo(it) }
        viewModel.uiState.subscribeToState(viewLifecycleOwner) { state ->
            when (state.eventName) {
                Mode.Loading -> showProgress(R.string.please_wait)
                // Saved and Closed run the same follow-up, but only Saved hides the progress shown
                // for Loading.
                Mode.Saved -> {
                    hideProgress()
                    viewModel.showPhoneDialog()
                    viewModel.goBack()
                }

                Mode.Closed -> {
                    viewModel.showPhoneDialog()
                    viewModel.goBack()
                }

                // Navigation happens only when the state reaches NavigateBack, not directly in the Saved
                // or Closed branches.
                Mode.NavigateBack -> {
                    findNavController().c0()
                }

                else -> Unit
            }
        }
    }


    /**
     * Compares against the Caps labels exactly, so a stored gender with different casing or an
     * unknown value leaves every option off and sends nothing to the view model.
     */
    private fun populateProfileInfo(userProfile: UserProfile) {
        when (userProfile.gender) {
            GenderLabel.FemaleCaps.label -> applyGenderSelection(GenderChoice.female)
            GenderLabel.MaleCaps.label -> applyGenderSelection(GenderChoice.male)
            GenderLabel.PreferNotSayCaps.label -> applyGenderSelection(GenderChoice.ratherNot)
            GenderLabel.NonBinaryCaps.label -> applyGenderSelection(GenderChoice.nonBinary)
        }
    }

    private fun setUpClickListeners() {
        binding.maleOption.setSafeOnClickListener {
            applyGenderSelection(GenderChoice.male)
        }
        binding.femaleOption.setSafeOnClickListener {
            applyGenderSelection(GenderChoice.female)
        }
        binding.ratherNotSayOption.setSafeOnClickListener {
            applyGenderSelection(GenderChoice.ratherNot)
        }
        binding.nonBinaryOption.setSafeOnClickListener {
            applyGenderSelection(GenderChoice.nonBinary)
        }
        // Routes through the same view-model call as the system back callback.
        binding.btnBack.setSafeOnClickListener {
            viewModel.onBackPressed()
        }
    }
}
