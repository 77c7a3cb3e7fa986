/*
 * Turns each PaypalFees value emitted by a flow into a fee and a net amount for the current funds,
 * then publishes both through a PayPalFeeLoaded reducer.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.data.PaypalFees
import kotlinx.coroutines.flow.FlowCollector

internal class PayPalFeesCollector(private val viewModel: DeleteAccountViewModel) :
    FlowCollector<PaypalFees> {

    override suspend fun emit(value: PaypalFees) {

        // Funds are read from the state as it is when the value arrives, not when collection
        // started.
        val paypalFeeAmount =
            viewModel.calculatePayPalFee(value, viewModel.uiState.stateCurrentValue.funds)
        // Must run after the fee line, because the amount received is derived from that fee and
        // the same funds.
        val amountReceived = viewModel.calculateAmountAfterFee(
            viewModel.uiState.stateCurrentValue.funds,
            paypalFeeAmount
        )

        // The view model is passed in so that the reducer can read the profile's PayPal email when
        // the update is applied.
        viewModel.uiState.updateState(
            PayPalFeeLoaded(
                viewModel,
                paypalFeeAmount,
                amountReceived
            )
        )
    }

}
