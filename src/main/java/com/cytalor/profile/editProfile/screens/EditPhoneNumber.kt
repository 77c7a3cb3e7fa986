/*
 * Edits the user's phone number: the screen shows a country prefix and a number field, and sends
 * both to the shared activity-scoped EditProfileViewModel for saving. The view model's state
 * stream drives the rest: loading shows a progress dialog, a saved number moves on to the
 * text-code screen, and errors fill the error label. The chosen region and country codes live in
 * the view model's state, not in this fragment. The fragment reads them both when a country is
 * picked and when the number is sent. The order of setup calls in onViewCreated matters, because
 * the state subscription must exist before any click can trigger a save.
 */
package com.cytalor.profile.editProfile.screens

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.editprofile.EditProfileState
import app.editprofile.EditProfileViewModel
import app.editprofile.Mode
import com.mirerio.profile.R
import com.mirerio.profile.databinding.FragmentEditPhoneNumberBinding
import com.welledor.sdk.R.drawable
import com.welledor.sdk.R.string
import com.welledor.sdk.R.style
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.TorreFenSheet.TorreFenAdapter
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.OTPTimestampHelper
import countrypicker.TorreFenBottomSheet
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditPhoneNumber :
    BaseFragment(), TorreFenAdapter.CountryPickerListener {

    /**
     * Holds the view binding through a ResettableReference delegate, so it is reassigned in every
     * onCreateView rather than fixed once.
     */
    private var binding: FragmentEditPhoneNumberBinding by ResettableReference<FragmentEditPhoneNumberBinding>(ref)

    /**
     * Shared with the activity, so the profile data and the picked codes persist across the
     * edit-profile screens.
     */
    private val viewModel: EditProfileViewModel by activityViewModel()

    /**
     * The country argument is not read; the prefix is rebuilt from updatedRegionCode and
     * updatedCountryCode, which must already hold the pick. The !! calls throw if the state has no
     * current value.
     */
    override fun countryPicked(country: AllTorreFenItem) {
        binding.countryCodePrefix.text =
            "${viewModel.uiState.stateCurrentValue!!.updatedRegionCode} +${viewModel.uiState.stateCurrentValue!!.updatedCountryCode}"
    }

    private fun bindPhoneTextWatcher() {
        binding.phoneNumberEt.addTextChangedListener(object : TextWatcher {
            // Any edit clears a stale error message and re-evaluates whether the verify button
            // looks active.
            override fun afterTextChanged(s: Editable?) {
                binding.phoneErrorTv.text = null
                updateVerifyButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateVerifyButton()
            }
        })
    }

    /**
     * Subscribes to view model state for the view's lifetime, so updates stop once the view is
     * destroyed and start again on the next view.
     */
    private fun initUi() {
        resetViewModel()
        // Prefills the codes only when profile data is already loaded; otherwise the prefix stays
        // as the layout sets it.
        viewModel.myProfile.value.data?.let { profileSettings ->
            populateProfileInfo(profileSettings)
        }

        viewModel.uiState.subscribeToState(viewLifecycleOwner) { state: EditProfileState ->
            when (state.eventName) {
                Mode.Saved -> {
                    hideProgress()
                    // Navigation happens only while the fragment is visible, but showPhoneDialog
                    // runs in either case.
                    if (isVisible)
                        findNavController().navigate(R.id.action_editPhoneNumber_to_textCode)
                    viewModel.showPhoneDialog()
                }
                Mode.Loading -> {
                    showProgress(string.please_wait)
                }
                Mode.TorreFenLoaded -> {
                    // Falls back to the device's first locale country when the profile has no
                    // country code. The loop does not stop at a match, so the last matching entry
                    // wins. For example, a default of "es" matching id "ES" with first calling
                    // code 34 shows "ES +34".
                    var defaultCountry =
                        viewModel.myProfile.value.data?.countryCode
                            ?: requireContext().resources.configuration.locales[0].country
                    viewModel.uiState.stateCurrentValue?.torreFen?.forEach {
                        if (defaultCountry.lowercase(Locale.ROOT) == it?.id?.lowercase(Locale.ROOT)) {
                            binding.countryCodePrefix.text =
                                "${it.id} +${it.callingCodes[0]}"
                        }
                    }
                    hideProgress()
                }
                Mode.NavigateBack -> {
                    findNavController().popBackStack()
                }
                Mode.PhoneNumberInUse -> {
                    hideProgress()
                    binding.phoneErrorTv.text = getString(string.alert_title_already_in_use)
                }
                Mode.CountryPickerClosed -> {
                    // Restores the down arrow that the country button swapped for an up arrow when
                    // the sheet opened.
                    Interactors.glide.loadImage(
                        url = drawable.ic_drop_down_icon,
                        imageView = binding.dropDownIcon
                    )
                    viewModel.showPhoneDialog()
                }
                Mode.PhoneNumberError -> {
                    hideProgress()
                    // Each listed error code gets its own message; any other code gets the generic
                    // phone error text.
                    binding.phoneErrorTv.text = when (state.errorCode) {
                        6 -> getString(string.enter_phone_number)
                        10 -> getString(string.new_error_phone_number)
                        55 -> getString(string.alert_virtual_phone_number)
                        56 -> getString(string.on_boarding_description_first_already_verified)
                        57 -> getString(string.on_boarding_description_first_already_verified)
                        53 -> getString(string.on_boarding_description_first_limit_reached)
                        70 -> getString(string.on_boarding_phone_verification_title_number_in_use)
                        else -> getString(string.phone_new_error)
                    }
                    viewModel.showPhoneDialog()
                }
                else -> {}
            }
        }
    }

    private fun populateProfileInfo(profileSettings: UserProfile) {
        // An error prompt appears only when both codes are empty. If just one is empty, the other
        // is still stored and shown, for example " +44".
        if (profileSettings.phoneRegionCode.isEmpty() && profileSettings.phoneCountryCode.isEmpty()) {
            binding.phoneErrorTv.text = getString(string.please_select_country)
        } else {
            viewModel.setPhoneCode(profileSettings.phoneCountryCode)
            viewModel.setRegionCode(profileSettings.phoneRegionCode)
            binding.countryCodePrefix.text =
                "${profileSettings.phoneRegionCode} +${profileSettings.phoneCountryCode}"
        }
    }

    private fun setUpClickListeners() {
        binding.countryCodeBtn.setSafeOnClickListener {
            Interactors.glide.loadImage(
                url = drawable.ic_drop_up_icon,
                imageView = binding.dropDownIcon
            )
            // Opens the sheet on the activity's fragment manager and then attaches this fragment
            // as its listener, so picks arrive in countryPicked.
            val countriesSheet = TorreFenBottomSheet()
            countriesSheet.show(requireActivity().supportFragmentManager, "TorreFenBottomSheet")
            countriesSheet.setCountryPickerListener(this)
        }

        binding.btnCancel.setSafeOnClickListener {
            viewModel.goBack()
        }

        binding.verifyBtn.setSafeOnClickListener {
            // The same check that styles the button also gates sending, so a tap on the grey
            // button does nothing.
            if (updateVerifyButton()) {
                sendPhoneNumber()
            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view. It restores full
        // screen before asking the view model to go back.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.apply {
                        setFullScreen {}
                    }
                    viewModel.goBack()
                }
            }
        )
    }

    private fun sendPhoneNumber() {
        val phoneNumberDto = PhoneNumberDto(
            regionCode = viewModel.uiState.stateCurrentValue!!.updatedRegionCode,
            countryCode = viewModel.uiState.stateCurrentValue!!.updatedCountryCode,
            number = binding.phoneNumberEt.text.toString()
        )
        viewModel.requestVerificationCode(phoneNumberDto)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEditPhoneNumberBinding.inflate(inflater)
        // Clears the no-limits flag and sets adjust-resize so the soft keyboard resizes the layout
        // instead of covering the field.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Uses the bottom inset from state when present, else 0.
        registerTopToast(binding.root, viewModel.uiState.stateCurrentValue.insets?.top ?: 0)
        return binding.root
    }

    /**
     * Returns true only when both conditions hold, such as a 10-character entry, and false for 18
     * characters or more. It also switches the button between the blue active and grey inactive
     * styles.
     */
    private fun updateVerifyButton() = if (binding.phoneNumberEt.text.toString().length > 4 &&
        binding.phoneNumberEt.text.toString().length < 18
    ) {
        binding.verifyBtn.apply {
            setBackgroundResource(drawable.pill_button_blue)
            setTextAppearance(style.ButtonActive)
        }
        true
    } else {
        binding.verifyBtn.apply {
            setBackgroundResource(drawable.pill_gray_button)
            setTextAppearance(style.ButtonInactive)
        }
        false
    }

    private fun resetViewModel() {
        viewModel.loadTorreFen()
    }

    /**
     * Reloads the down arrow on every resume, so the icon is not left pointing up after the screen
     * returns.
     */
    override fun onResume() {
        super.onResume()
        Interactors.glide.loadImage(
            url = drawable.ic_drop_down_icon,
            imageView = binding.dropDownIcon
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription is set up before the listeners that can trigger saves. The OTP phone
        // timestamp is initialised last, once per created view.
        initUi()
        setUpClickListeners()
        bindPhoneTextWatcher()
        OTPTimestampHelper.setInitializeOTPPhone()
    }

    companion object
}
