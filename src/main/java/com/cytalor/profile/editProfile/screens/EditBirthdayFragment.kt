/*
 * Lets the user edit their birthday and choose who can see it, using a view model shared with
 * other screens. On view creation the date picker's field order is set from the profile's phone
 * region, and the picker is filled from the loaded profile. Clicks on the save button and the
 * visibility controls go to the view model. The fragment then reacts to each mode the view model
 * emits in its UI state by showing progress, toasts or navigating away. The binding is set in
 * onCreateView, and every other method reads it, so they must run after it.
 */
package com.cytalor.profile.editProfile.screens

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.navigation.fragment.findNavController
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import com.mirerio.profile.databinding.FragmentEditBirthdateBinding
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.extension.applyTopInset
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.birthday.BirthdayFieldCases
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditBirthdayFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every helper below dereferences it, so none may run before the
     * view is inflated.
     */
    private var binding by ResettableReference<FragmentEditBirthdateBinding>(ref)

    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so uiState and the profile are
     * shared with other fragments of the same activity.
     */
    private val viewModel: EditProfileViewModel by activityViewModel()

    private fun initUi() {
        // Fills the form only when profile data is already loaded; otherwise the picker and
        // toggles keep their defaults.
        viewModel.myProfile.value.data?.let { profile ->
            populateProfileInfo(profile)
        }
        // Tied to viewLifecycleOwner, so the observer stops with the view; each emitted mode
        // triggers exactly one branch.
        viewModel.uiState.subscribeToState(viewLifecycleOwner) { state ->
            when (state.eventName) {
                Mode.SavingBirthday -> {
                    // The save request originates here, from the state, rather than directly from
                    // the button click.
                    viewModel.saveBirthdayChanges(state)
                }

                Mode.Loading -> {
                    showProgress(R.string.please_wait)
                }

                // When privacy changed, navigation always uses c0; otherwise a screen opened from
                // a notification is dismissed instead.
                Mode.API_StartLoading -> {
                    hideProgress()
                    hideKeyboard(view)
                    viewModel.showPhoneDialog()

                    if (viewModel.isBirthdayPreferenceChanged(state)) {
                        findNavController().popBackStack()
                    } else {
                        val currentState = viewModel.uiState.stateCurrentValue
                        if (currentState?.cameFromNotifition == true) {
                            viewModel.dismiss()
                        } else {
                            findNavController().popBackStack()
                        }
                    }
                }

                // Success mirrors cancel and back: notification-opened screens are dismissed,
                // others go back.
                Mode.Saved -> {
                    viewModel.showPhoneDialog()
                    hideProgress()
                    val currentState = viewModel.uiState.stateCurrentValue
                    if (currentState?.cameFromNotifition == true) {
                        viewModel.dismiss()
                    } else {
                        viewModel.goBack()
                    }
                }

                Mode.Error -> {
                    // On failure the screen stays open so the user can retry; the toast is the
                    // only feedback.
                    showTopToast(
                        true,
                        getString(R.string.error_something_wrong)
                    )
                    viewModel.showPhoneDialog()
                }

                Mode.NoInternet, Mode.NavigateBack -> {
                    findNavController().popBackStack()
                }

                Mode.CloseProgress -> {
                    hideProgress()
                }

                Mode.UpdateInset -> {
                    // Insets arrive later through state, so the top padding is reapplied each time
                    // this mode is emitted.
                    applyTopInset(state.insets)
                    viewModel.showPhoneDialog()
                }

                else -> Unit
            }
        }


    }


    /**
     * The two visibility choices; onVisibilityChosen maps them to the preference strings sent to
     * the view model.
     */
    enum class BirthdayVisibility(private val label: String) {
        OnlyMe("Only me"),
        OnlyFriends("My Friends")
    }


    private fun setUpClickListeners() {
        // Bound to viewLifecycleOwner and created enabled, so while the view exists every back
        // press goes through this routing instead of default back handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val currentState = viewModel.uiState.stateCurrentValue
                    if (currentState?.cameFromNotifition == true) {
                        viewModel.dismiss()
                    } else {
                        viewModel.goBack()
                    }

                }
            }
        )

        // Cancel uses the same notification-or-back routing as the system back press.
        binding.btnCancel.setSafeOnClickListener {
            val currentState = viewModel.uiState.stateCurrentValue
            if (currentState?.cameFromNotifition == true) {
                viewModel.dismiss()
            } else {
                viewModel.goBack()
            }
        }

        binding.btnSave.setSafeOnClickListener {
            // Sends the picker's raw day, month and year text; validation is left to the view
            // model.
            viewModel.updateBirthdayPreference(
                binding.birthdayPicker.getDayText(),
                binding.birthdayPicker.getMonthText(),
                binding.birthdayPicker.getYearsText()
            )
        }

        // The row, its label and its toggle all select the same option, giving three tap targets
        // per choice.
        binding.onlyMeLine.setSafeOnClickListener {
            onVisibilityChosen(BirthdayVisibility.OnlyMe)
        }

        binding.birthdayPrivateText.setSafeOnClickListener {
            onVisibilityChosen(BirthdayVisibility.OnlyMe)
        }

        binding.myFriendsLine.setSafeOnClickListener {
            onVisibilityChosen(BirthdayVisibility.OnlyFriends)
        }

        binding.birthdayPublicText.setSafeOnClickListener {
            onVisibilityChosen(BirthdayVisibility.OnlyFriends)
        }

        binding.myFriendToggleButton.setSafeOnClickListener {
            onVisibilityChosen(BirthdayVisibility.OnlyFriends)
        }

        binding.onlyMeToggleButton.setSafeOnClickListener {
            onVisibilityChosen(BirthdayVisibility.OnlyMe)
        }

    }

    private fun onVisibilityChosen(visibility: BirthdayVisibility) {
        // Both toggles are cleared first so exactly one ends up checked, acting like a radio
        // group.
        binding.onlyMeToggleButton.isChecked = false
        binding.myFriendToggleButton.isChecked = false

        when (visibility) {
            BirthdayVisibility.OnlyFriends -> {
                viewModel.setBirthdayPrivacy("OnlyFriends")
                binding.myFriendToggleButton.isChecked = true
            }

            BirthdayVisibility.OnlyMe -> {
                viewModel.setBirthdayPrivacy("Private")
                binding.onlyMeToggleButton.isChecked = true
            }
        }
        // Save is enabled when privacy changed or the date changed, provided the picker has no
        // error. For example, privacy unchanged with an untouched date disables it, and a changed
        // privacy with a date error also disables it.
        if (viewModel.isBirthdayPreferenceChanged(viewModel.uiState.stateCurrentValue)
            && !binding.birthdayPicker.checkIfExistBirthdayError()
        ) {
            setActiveButton()
        } else if (!binding.birthdayPicker.checkIfExistBirthdayError() && binding.birthdayPicker.checkIfExistChangesOnBirthday()) {
            setActiveButton()
        } else {
            disableSaveButton()
        }

    }

    private fun disableSaveButton() {
        // Disabling also recolors the label, because the button's own state does not change the
        // text color.
        binding.btnSaveText.setTextColor(Color.parseColor("#6F737A"))
        binding.btnSave.isEnabled = false
    }

    /**
     * Only "OnlyFriends" checks the friends toggle; any other stored value, including "Private",
     * checks the only-me toggle.
     */
    private fun applyPreferenceVisibility(preference: String) {
        viewModel.setBirthdayPrivacy(preference)
        when (preference) {
            "OnlyFriends" -> binding.myFriendToggleButton.isChecked = true
            else -> binding.onlyMeToggleButton.isChecked = true
        }
    }

    private fun isBirthdayEditable(): Boolean {
        val profile = viewModel._myProfile.value.data
        // Defaults to editable when no profile is loaded.
        return profile?.isBirthdayEditable ?: true
    }

    private fun applyTopInset(insets: Insets?) {
        binding.topLayout.applyTopInset(insets?.top)
    }

    private fun setActiveButton() {
        binding.btnSave.isEnabled = true
        binding.btnSaveText.setTextColor(Color.parseColor("#6672FA"))
    }

    private fun populateProfileInfo(profile: UserProfile) {

        // Visibility is applied before the date, and the error flag follows the profile's
        // editability.
        applyPreferenceVisibility(profile.birthdayPrivacyPreference.orEmpty())

        if (profile.birthDate.length > 0) {
            // If the stored date cannot be split into day, month and year, the method returns and
            // leaves the picker unset.
            val triple = profile.getBirthdateOnEditView() ?: return
            binding.birthdayPicker.setBirthdate(triple.first, triple.second, triple.third)
            // The picker and the view model state get the same triple, so the change check starts
            // out with no difference.
            viewModel.updateBirthdayState(triple.first, triple.second, triple.third)


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditBirthdateBinding.inflate(inflater)
        // Uses the current top inset, or 0 when none is known yet, as the toast's offset.
        registerTopToast(binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0)
        return binding.root
    }

    private fun configureBirthdayPicker() {
        val profile = viewModel._myProfile.value.data
        val regionCode = profile?.phoneRegionCode.orEmpty()

        // The region code picks the field order. For example, "US" gives MMDDYYYY; "CA" gives
        // YYYYMMDD; any other code, such as "DE" or "NZ", or a missing profile, falls to DDMMYYYY.
        when (regionCode) {
            "US" -> {
                binding.birthdayPicker.setXmlType(com.selvatec.android.ui.components.birthday.BirthdayFieldCases.MMDDYYYY)
            }

            "CA" -> {
                binding.birthdayPicker.setXmlType(com.selvatec.android.ui.components.birthday.BirthdayFieldCases.YYYYMMDD)
            }

            else -> {
                binding.birthdayPicker.setXmlType(com.selvatec.android.ui.components.birthday.BirthdayFieldCases.DDMMYYYY)
            }
        }

        // Picker change and error events drive the save button's state directly, alongside
        // onVisibilityChosen.
        binding.birthdayPicker.registerInitialize(
            positive = {
                setActiveButton()
            },
            negative = {
                disableSaveButton()
            },
            permission = { false },
            isBirthdayEditable = { isBirthdayEditable() },
            cameFromEditBirthdate = { true }
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTopInset(viewModel.uiState.stateCurrentValue.insets)
        // The field order is set before initUi writes the birthdate into the picker. Listeners are
        // attached last, once the view holds the profile's values.
        configureBirthdayPicker()
        initUi()

        setUpClickListeners()
    }

    companion object
}
