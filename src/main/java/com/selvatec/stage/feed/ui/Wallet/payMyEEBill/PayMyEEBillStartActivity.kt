/*
 * Runs the bill-payment start screen. It inflates the layout and loads payEEModule into Koin for
 * the activity's lifetime. It then passes the "balance" intent extra to the view model as the fee.
 * After that, the screen only reacts to the view model's state: a Submitting event opens a
 * confirmation dialog whose buttons either request the payout or reset the state, and the other
 * events show top toasts.
 */
package com.selvatec.stage.feed.ui.Wallet.payMyEEBill

import android.content.Context
import android.os.Bundle
import com.welledor.sdk.R
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.utils.DialogBuilder
import app.binding.PayMyEeBillStartBinding
import di.KoinModuleProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class PayMyEEBillStartActivity : BaseActivity() {
    private var binding: PayMyEeBillStartBinding by ResettableReference<PayMyEeBillStartBinding>(ref)
    private val viewModel: PayMyEEBillViewModel by viewModel()

    companion object {}

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        binding = PayMyEeBillStartBinding.inflate(layoutInflater)
        adjustFontScale(resources.configuration)
        setContentView(binding.root)
        // Loaded before setUpViewModel, whose first use of the lazy viewModel delegate makes Koin
        // resolve the view model, so these definitions are already present; onDestroy unloads them
        // again.
        loadKoinModules(KoinModuleProvider.payEEModule)
        registerTopToast(binding.root)
        setUpViewModel()
        // A null intent or a missing extra both give a fee of 0.0.
        viewModel.setFee(intent?.getDoubleExtra("balance", 0.0) ?: 0.0)
    }

    override fun onDestroy() {
        unloadKoinModules(KoinModuleProvider.payEEModule)
        super.onDestroy()
    }

    /**
     * The message puts the currency symbol before the amount, which is formatted to two decimals
     * (12.5 becomes "12.50"), followed by eeNumber. Anything thrown while building or showing the
     * dialog becomes a request_error toast.
     */
    private fun showConfirmationDialog(amount: Double, eeNumber: String, context: Context) {
        try {
            DialogBuilder.showAlertDialog(
                -1,
                context,
                "",
                false,
                true,
                context.getString(
                    R.string.about_apply_credit,
                    viewModel.currencySymbol + String.format("%.2f", amount),
                    eeNumber
                ),
                R.string.cancel,
                R.string.OK,
                {
                    // OK sends the confirmed amount to the view model for payout.
                    viewModel.requestPayout(amount)
                },
                {
                    // Cancel returns the view model to its reset state.
                    viewModel.resetState()
                }
            )
        } catch (tr: Throwable) {
            showTopToast(true, getString(R.string.request_error))
            tr.printStackTrace()
        }
    }

    private fun setUpViewModel() {
        with(viewModel) {
            stateWrapper.subscribeToState(this@PayMyEEBillStartActivity) {
                when (it.eventName) {
                    PayoutEvent.Submitting -> {
                        // The event is cleared before the dialog opens, so this Submitting state
                        // is handled once instead of opening another dialog on a later emission.
                        viewModel.setEventNone()
                        showConfirmationDialog(
                            it.amountToPay,
                            it.userNumber,
                            this@PayMyEEBillStartActivity
                        )
                    }
                    PayoutEvent.Success -> {
                        // The activity closes only through the toast's completion callback.
                        showTopToast(false, getString(R.string.credit_applied)) { finish() }
                    }
                    PayoutEvent.ErrorShown -> {
                        // ErrorShown expects errorMessage to hold a string resource id.
                        showTopToast(true, getString(it.errorMessage!!))
                    }
                    PayoutEvent.Ready -> {
                        showTopToast(true, getString(
                            R.string.ee_bill_money_month_limit,
                            viewModel.currencySymbol
                                ?: "$"
                        ))
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
