/*
 * Reducer that moves the state to the last delete screen, carrying the PayPal fee, the amount
 * received and the profile's PayPal email.
 */
package com.mirerio.settings.deleteAccount

internal class PayPalFeeLoaded(
    private val viewModel: DeleteAccountViewModel,
    private val paypalFeeAmount: Double,
    private val amountReceived: Double
) :
    (DeleteAccountState) -> DeleteAccountState {

    override fun invoke(state: DeleteAccountState): DeleteAccountState = state.copy(
        eventName = DeleteAccountEvent.InitialiseLastDeleteScreen,
        currentPayPalEmail = viewModel._myProfile.value.data?.paypalEmail
            ?: "",
        paypalFees = paypalFeeAmount,
        amountPaid = amountReceived
    )

}
