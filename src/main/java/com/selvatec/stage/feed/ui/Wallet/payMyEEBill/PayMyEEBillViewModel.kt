/*
 * Drives a bill-payout screen by keeping one PayEEState in a ViewState and changing it only
 * through copy-based updates, each tagged with a PayoutEvent. The setters record what the user
 * typed or what was filled in. requestPayout sends the amount through PayoutPmcUseCase on
 * viewModelScope. Any failure is turned into a string resource id and posted with ErrorShown. On
 * success, the wallet and transaction-history caches are cleared before Success is posted. Profile
 * loading comes from the IGetProfile delegate and starts when the ViewModel is built.
 */
package com.selvatec.stage.feed.ui.Wallet.payMyEEBill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welledor.sdk.R
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.data.money.AmountSmallestUnitDto
import com.selvatec.android.extension.formatToTwoDecimals
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.utils.ViewState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import usecase.PayoutPmcUseCase

class PayMyEEBillViewModel(
    getProfileImpl: GetProfileImpl,
    private val preferences: IPreferencesInteractor,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor,
    private val payoutPmcUseCase: PayoutPmcUseCase,
    private val requestsCachePreferences: RequestsCachePreferences
) : ViewModel(), IGetProfile by getProfileImpl {

    /**
     * Every mutator goes through updateState with copy, so each call replaces only the fields it
     * names and keeps the rest.
     */
    val stateWrapper: ViewState<PayEEState> = ViewState(PayEEState())

    val currencySymbol get() = preferences.currencySymbol

    init {
        // Starts the delegated profile load in viewModelScope as soon as the ViewModel is built;
        // the empty callback means nothing here reacts to its result.
        getProfileImpl(viewModelScope) {

        }
    }

    /**
     * Writes the same field as setBalance, but tags it AmountChanged rather than Editing.
     */
    fun setAmount(amount: Double) {
        stateWrapper.updateState { previous ->
            previous.copy(
                eventName = PayoutEvent.AmountChanged,
                amountToPay = amount
            )
        }
    }

    fun setBalance(balance: Double) {
        stateWrapper.updateState { previous ->
            previous.copy(
                eventName = PayoutEvent.Editing,
                amountToPay = balance
            )
        }
    }

    /**
     * Stores the value in availableFunds, the field that getPayoutAmount reads back.
     */
    fun setFee(fee: Double) {
        stateWrapper.updateState { previous ->
            previous.copy(
                eventName = PayoutEvent.Editing,
                availableFunds = fee
            )
        }
    }

    fun setEventNone() {
        stateWrapper.updateState { previous ->
            previous.copy(
                eventName = PayoutEvent.Editing
            )
        }
    }

    /**
     * Only records the amount and number with the Submitting tag; the network call happens in
     * requestPayout.
     */
    fun submitPayout(
        amount: Double,
        userNumber: String
    ) {
        stateWrapper.updateState { previous ->
            previous.copy(
                eventName = PayoutEvent.Submitting,
                amountToPay = amount,
                userNumber = userNumber
            )
        }
    }

    fun requestPayout(
        amountToPay: Double
    ) {
        val payoutAmount = amountToPay.formatToTwoDecimals()
        try {
            // Combines the context from a0_2.b() with a handler that only prints any uncaught
            // throwable, so the error is logged and not rethrown.
            viewModelScope.launch(
                Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
            ) {
                // emit runs only after the use case returns without throwing, so collect fires
                // only on success. A thrown error skips emit and goes to catch.
                flow {
                    payoutPmcUseCase(AmountSmallestUnitDto(payoutAmount.toString()))
                    emit(Unit)
                }.catch { napiCThrowable ->
                    val networkInformation = napiCThrowable.getApiNetworkMessageAndCode()
                    // The pair's second element is the API code; when the pair or the code is
                    // null, the else branch is used.
                    val networkMessageCode = networkInformation?.second
                    // Maps the API error code to a user-facing message
                    var errorMessage = when (networkMessageCode) {
                        192 -> R.string.CitizenPhoneIsMissing
                        193 -> R.string.CitizenPhoneRegionNotSupported
                        195 -> R.string.AmountExceedsPmcMaxLimit
                        187 -> R.string.PayoutTooManyRequests
                        188 -> R.string.InsufficientFunds
                        194 -> R.string.PhoneNumberNotPmcEligible
                        196 -> R.string.AmountExceedsPmcMonthlyMaxLimit
                        else -> {
                            R.string.error_something_wrong
                        }
                    }
                    stateWrapper.updateState { previous ->
                        previous.copy(
                            eventName = PayoutEvent.ErrorShown,
                            errorMessage = errorMessage
                        )
                    }
                }.collect {
                    // Both caches are cleared before Success is posted, so anything reacting to
                    // Success reads fresh wallet and history data.
                    requestsCachePreferences.invalidateCacheWallet()
                    preferencesCacheInteractor.invalidateCacheTransactionHistory()
                    stateWrapper.updateState { previous -> previous.copy(eventName = PayoutEvent.Success) }
                }
            }
        } catch (throwable: Exception) {

        }
    }

    /**
     * Sets the event to Idle and keeps the amount, number, error and funds fields as they were.
     */
    fun resetState() {
        stateWrapper.updateState { previous ->
            previous.copy(
                eventName = PayoutEvent.Idle
            )
        }
    }
    fun getPayoutAmount(): Double {
        return stateWrapper.stateCurrentValue.availableFunds
    }

    companion object

}
