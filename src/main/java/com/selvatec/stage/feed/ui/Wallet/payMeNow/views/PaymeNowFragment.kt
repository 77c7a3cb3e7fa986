/*
 * Drives a payout screen where the user picks an amount, reviews the PayPal fee and the amount
 * received, and confirms a payout to a linked PayPal email. The layout is inflated in
 * onCreateView; onViewCreated then wires the click listeners, subscribes to the shared view
 * model's state and draws the current state once. Each state event carries an eventName that
 * decides which parts of the screen are redrawn, and one event navigates away. Amount buttons and
 * the confirm button call back into the view model, which publishes new states that flow back
 * through the same subscription. The confirm button's look is set by the balance and then by
 * whether the profile has a PayPal email.
 */
package com.selvatec.stage.feed.ui.Wallet.payMeNow.views

import app.resources.ResourceIds

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.welledor.sdk.R
import app.ui.binding.PayoutOwnBinding
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.extension.formatNumberBasedOnLocale
import com.selvatec.android.extension.formatToTwoDecimals
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.ButtonActiveInactive
import com.selvatec.android.utils.Utils
import com.selvatec.stage.feed.ui.Wallet.payMeNow.PayMeNowEvent
import com.selvatec.stage.feed.ui.Wallet.payMeNow.PayMeNowState
import com.selvatec.stage.feed.ui.Wallet.payMeNow.PayMeNowViewModel

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

/**
 * Holds no state of its own beyond the binding; amounts, fees and profile data are all read from
 * the view model each time they are needed.
 */
class PaymeNowFragment() : BaseFragment() {
    // Shared with the hosting activity
    private val viewModelInstance: PayMeNowViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView, so every binding access below assumes the view has been created.
     */
    private var binding: PayoutOwnBinding by ResettableReference(getRef())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PayoutOwnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The scope has no parent job, so this tracking call runs on the IO pool and is not
        // cancelled when the fragment pauses or is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            NavigationEvent.trackNavigateToPayNow()
        }
        // Runs on every resume so that, after the user returns from linking an account, the prompt
        // and button reflect the profile's current PayPal email.
        updatePayPalUi()
    }

    //---------------------------------------------------------
    //--------------- Initialization functions ----------------
    //---------------------------------------------------------
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) =
        super.onViewCreated(view, savedInstanceState).also {
            setUpClickListeners()
            setUpViewModel()
            // Draws whatever state the view model already holds instead of waiting for the next
            // published event.
            bindState(viewModelInstance.uiState.getStateCurrentValue())
        }

    /**
     * This function initializes the viewModel state for our Fragment.
     * Here we will subscribe to the state published by uiState
     */
    private fun setUpViewModel() {
        viewModelInstance.uiState.subscribeToState(viewLifecycleOwner) {
            // Only the listed events change the screen; any other eventName is ignored.
            when (it.eventName) {
                PayMeNowEvent.RefreshEvent -> bindState(it)
                PayMeNowEvent.SubmitEvent -> updatePayPalUi()
                PayMeNowEvent.IdleEvent -> {
                    bindDisplayValues(it)
                    updateConfirmButton(it)
                }
                // Moves on to the payout confirmation screen
                PayMeNowEvent.RetryEvent -> {
                    updateConfirmButton(it)
                    if (this.isVisible) {
                        findNavController().navigate(ResourceIds.APayoutOwnGotPaid)
                    }
                }
                PayMeNowEvent.ShowAmountError -> updateConfirmButton(
                    it
                )
                else -> { /*NO OPERATION*/
                }
            }
        }
    }

    private fun setUpClickListeners() {
        binding.backButton.setSafeOnClickListener {
            activity?.finish()
        }

        binding.customAmountView.setSafeOnClickListener {
            if (this.isVisible) {
                findNavController().navigate(ResourceIds.payMeCustomAmountFragment)
            }
        }

        binding.confirmPaymentBtn.setSafeOnClickListener {
            // Disabling first means later taps are not delivered while this request is checked and
            // submitted.
            binding.confirmPaymentBtn.isEnabled = false
            // Only whether this string is empty is checked later; the range checks read
            // payoutAmountSelected from the state again.
            val amount = viewModelInstance.uiState.getStateCurrentValue().payoutAmountSelected
                .formatToTwoDecimals()
            requestPayout(amount)
        }
        binding.payPalPrompt.setSafeOnClickListener {
            viewModelInstance.setStateIdle()
        }
        binding.plusSign.setOnClickListener {

            // Each tap asks the view model to move the selection by 0.5, so two taps on plus add
            // 1.0.
            viewModelInstance.addAmount(0.5)
        }
        binding.minusSign.setOnClickListener {
            viewModelInstance.addAmount(-0.5)
        }
    }

    private fun updatePayPalUi() {
        // Falls back to an empty string when the profile, its data or its email is missing, which
        // selects the "connect account" branch.
        val paypalEmail =
            viewModelInstance.myProfile.value.data?.paypalEmail.orEmpty()
        if (paypalEmail.isNotEmpty()) {
            binding.payPalPrompt.text = paypalEmail
            ButtonActiveInactive.setUiActiveButton(binding.confirmPaymentBtn, WeakReference(requireContext()))
        } else {
            binding.payPalPrompt.text =
                getString(R.string.payout_own_connect_account)
            ButtonActiveInactive.setUiInactiveButton(binding.confirmPaymentBtn, WeakReference(requireContext()))
        }
    }

    private fun updateConfirmButton(state: PayMeNowState) {
        if (state.savedAvailableBalance >= 1) {
            ButtonActiveInactive.setUiInactiveButton(binding.confirmPaymentBtn, WeakReference(requireContext()))
        } else {
            ButtonActiveInactive.setUiActiveButton(binding.confirmPaymentBtn, WeakReference(requireContext()))
        }
        // The PayPal check runs last and sets the button again, so its active or inactive call is
        // the one left on the button.
        updatePayPalUi()
    }

    private fun bindState(state: PayMeNowState) {
        // Uses the raw Double text with a minus sign and currency symbol, so a fee of 0.3 with
        // symbol "$" shows as "-$0.3".
        binding.paypalFeeTv.text =
            "-${state.currencySymbol}${state.paypalFees}"
        // The locale-formatted subtotal is computed once and used for both the subtotal label and
        // the amount chooser text.
        state.payoutAmountSelected.toString().formatNumberBasedOnLocale().apply {
            binding.subtotal.text = this
            updateBalanceText(state.payoutAmountSelected, this)
        }
        binding.totalPayoutView.text =
            state.amountReceived.toString().formatNumberBasedOnLocale()
        binding.availableBalanceAmount.text =
            viewModelInstance.availableBalanceText?.let { it.formatNumberBasedOnLocale() }
        updateConfirmButton(state)
    }

    private fun requestPayout(customAmount: String?) {
        when {
            // The branches are tested in order and only the first match acts: email, empty amount,
            // range, minimum, country, then submit.
            !Utils.isValidEmail(viewModelInstance.uiState.getStateCurrentValue().currentPayPalEmail) || viewModelInstance.uiState.getStateCurrentValue().currentPayPalEmail.isBlank() -> {
                viewModelInstance.showMessage(R.string.please_connect_paypal)
            }
            TextUtils.isEmpty(customAmount) -> {
                viewModelInstance.showErrorMessage(R.string.error_payout_specify_amount)
            }
            // With a balance text of "10", choosing 12 stops here; when the balance text is null
            // the ceiling is 0.0, so any positive amount stops here too.
            viewModelInstance.uiState.getStateCurrentValue().payoutAmountSelected < 0.0 || viewModelInstance.uiState.getStateCurrentValue().payoutAmountSelected > (viewModelInstance.availableBalanceText?.toDouble()
                ?: 0.0) -> {
                viewModelInstance.showErrorMessage(R.string.error_payout_you_choose_more_money)
            }
            // Reached only when the amount is within the balance, so a choice of 0.5 out of 10
            // gets the minimum-amount message.
            viewModelInstance.uiState.getStateCurrentValue().payoutAmountSelected < 1.0 -> {
                viewModelInstance.showErrorMessage(R.string.error_payout_own_invalid_custom_amount_less)
            }
            viewModelInstance.myProfile.value.data?.isInSupportedCountry != true -> {
                viewModelInstance.showMessage(R.string.error_payout_forward_unsupported_country)
            }
            else -> {
                viewModelInstance.submitPayout()
            }
        }
    }

    private fun bindDisplayValues(state: PayMeNowState) {
        // Unlike bindState, the fee here is formatted by locale and shown without the minus sign
        // or currency symbol.
        val formattedSubtotal = state.payoutAmountSelected.toString().formatNumberBasedOnLocale()
        val formattedFee = state.paypalFees.toString().formatNumberBasedOnLocale()
        val formattedTotal = state.amountReceived.toString().formatNumberBasedOnLocale()
        binding.paypalFeeTv.text = formattedFee
        binding.subtotal.text = formattedSubtotal
        updateBalanceText(state.payoutAmountSelected, formattedSubtotal)
        binding.totalPayoutView.text = formattedTotal
        binding.availableBalanceAmount.text =
            viewModelInstance.availableBalanceText?.let { it.formatNumberBasedOnLocale() }
    }

    // Shows the chosen amount, or the available balance when nothing above zero is chosen
    private fun updateBalanceText(paymentAmount: Double, formattedSubTotal: String?) {
        // A choice of 0.0 shows the balance string filled with the formatted available balance; a
        // choice of 2.5 shows the formatted subtotal.
        binding.customAmountView.text =
            if (paymentAmount > 0) formattedSubTotal else getString(
                R.string.payout_main_balance,
                viewModelInstance.availableBalanceText?.let { it.formatNumberBasedOnLocale() })
    }
}
