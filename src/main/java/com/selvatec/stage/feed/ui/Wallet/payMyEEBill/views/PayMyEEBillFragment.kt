/*
 * A screen for putting part of the user's payout balance toward a bill. It shares an
 * activity-scoped view model with a custom-amount screen. The user changes a local amount in 0.5
 * steps, or opens that custom-amount screen, then submits the amount together with the signed-in
 * number. State emitted by the view model flows back through a subscription that updates the shown
 * and local amount and re-enables the submit button. `setupViews` needs the binding from
 * `onCreateView`, so it runs in `onViewCreated`.
 */
package com.selvatec.stage.feed.ui.Wallet.payMyEEBill.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.welledor.sdk.R
import com.selvatec.android.extension.formatNumberBasedOnLocale
import com.selvatec.android.extension.formatToTwoDecimals
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import app.binding.PayoutTowardBinding
import com.selvatec.stage.feed.ui.Wallet.payMyEEBill.PayEEState
import com.selvatec.stage.feed.ui.Wallet.payMyEEBill.PayMyEEBillViewModel
import com.selvatec.stage.feed.ui.Wallet.payMyEEBill.PayoutEvent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.resources.ResourceIds

class PayMyEEBillFragment : BaseFragment() {

    /**
     * The model is scoped to the activity, so an amount chosen on the custom-amount screen reaches
     * this fragment as an AmountChanged state.
     */
    private val viewModel by activityViewModel<PayMyEEBillViewModel>()

    private val bindingReference = ResettableReference<PayoutTowardBinding>(ref)
    private var binding by bindingReference

    private lateinit var userNumber: String

    /**
     * This is the amount that gets submitted. It stays 1.0 until a step click or an AmountChanged
     * state changes it, even when setup shows a different amountToPay.
     */
    private var payAmount = 1.0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PayoutTowardBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupViews() {
        binding.backButton.setSafeOnClickListener {
            activity?.finish()
        }

        // If the profile or its data is missing, the number falls back to an empty string.
        userNumber = viewModel.myProfile.value.data?.getNumberOfUser() ?: ""
        binding.phoneNumberText.text = getString(R.string.signed_in_with_number, userNumber)
        binding.availableAmountText.text = viewModel.getPayoutAmount().formatToTwoDecimals()

        val amountToPay = viewModel.stateWrapper.stateCurrentValue.amountToPay
        binding.payTowardAmount.text = amountToPay.toString().formatNumberBasedOnLocale()
        binding.payTowardAmount.setSafeOnClickListener {
            if (isVisible) {
                findNavController().navigate(ResourceIds.payEECustomAmountFragment)
            }
        }

        binding.plusSign.setOnClickListener { adjustAmount(0.5) }
        binding.minusSign.setOnClickListener { adjustAmount(-0.5) }

        binding.applyCreditEe.setSafeOnClickListener { submitPayment() }
    }

    // Keeps the amount between 1 and the available payout amount.
    @SuppressLint("SetTextI18n")
    private fun adjustAmount(amount: Double) {
        payAmount += amount
        when {
            // Only the first matching branch runs, so the lower bounds take priority. For example,
            // 1.0 - 0.5 = 0.5 becomes 1.0. With a payout of 2.3, 2.0 + 0.5 = 2.5 becomes 2.3.
            payAmount < 0 -> payAmount = 0.0
            payAmount < 1 -> payAmount = 1.0
            payAmount > viewModel.getPayoutAmount() -> payAmount = viewModel.getPayoutAmount()
        }
        if (payAmount > viewModel.getPayoutAmount()) payAmount = viewModel.getPayoutAmount()
        binding.payTowardAmount.text = payAmount.toString().formatNumberBasedOnLocale()
        // Reports the clamped amount to the view model.
        viewModel.setBalance(payAmount)
    }

    private fun submitPayment() {
        // Amounts above 30 exceed the monthly limit.
        if (payAmount > 30) {
            (activity as BaseActivity).showError(
                getString(R.string.ee_bill_money_month_limit, viewModel.currencySymbol ?: "$"),
                null,
            )
        } else {
            // Disabling the button blocks repeat submissions until the view model emits ErrorShown
            // or Idle.
            binding.applyCreditEe.isEnabled = false
            viewModel.submitPayout(payAmount, userNumber)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // The subscription is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.stateWrapper.subscribeToState(viewLifecycleOwner) { state: PayEEState ->
            when (state.eventName) {
                PayoutEvent.AmountChanged -> {
                    binding.payTowardAmount.text = state.amountToPay.toString().formatNumberBasedOnLocale()
                    // Adopting the emitted amount means later plus or minus steps continue from
                    // it.
                    payAmount = state.amountToPay
                }

                PayoutEvent.ErrorShown,
                PayoutEvent.Idle,
                -> binding.applyCreditEe.isEnabled = true

                else -> Unit
            }
        }
    }

    companion object
}
