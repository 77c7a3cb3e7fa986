/*
 * Drives a screen that pays out wallet funds to PayPal. It loads the available balance and the
 * PayPal fee rules, tracks a selected payout amount with its fee and net amount in one state
 * object, and sends the payout request. Each public method writes a new copy of that state with an
 * event name that tells the screen what happened. loadBalanceAndFees does nothing while no profile
 * data is present. The amount methods also do nothing until it has stored the fee info, and
 * submitPayout sends whatever amount was last selected.
 */
package com.selvatec.stage.feed.ui.Wallet.payMeNow

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welledor.sdk.AppResources
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.UpdateAvailableFundsAfterRedeemCacheUseCase
import com.selvatec.android.app.commonUseCases.funds.GetAvailableBalanceUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PaypalFees
import com.selvatec.android.data.money.AmountSmallestUnitDto
import com.selvatec.android.extension.formatToTwoDecimals
import com.selvatec.android.extension.round
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.utils.ViewState

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

import usecases.PaypalFeesUseCase
import usecases.PayoutUseCase

/**
 * Members of IGetProfile are forwarded to getProfileImpl, the same object the init block invokes.
 */
internal class PayMeNowViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val getAvailableFundsUseCase: GetAvailableBalanceUseCase,
    private val getPaypalFeesUseCase: PaypalFeesUseCase,
    private val sentPayoutToPaypalUseCase: PayoutUseCase,
    private val preferences: IPreferencesInteractor,
    private val preferencesCache: IPreferencesCacheInteractor,
    private val updateAvailableFundsAfterRedeemUseCase: UpdateAvailableFundsAfterRedeemCacheUseCase,
    private val requestsCachePreferences: RequestsCachePreferences,
) : ViewModel(), IGetProfile by getProfileImpl {

    /**
     * Holds all screen state; each method reads stateCurrentValue and replaces it through
     * updateState with a copy.
     */
    val uiState = ViewState(PayMeNowState())

    init {
        // Starts the profile request when the view model is created. When the response carries a
        // user, that user's profile-completed flag is copied into preferences; otherwise the
        // stored flag is left as it was.
        getProfileImpl.invoke(viewModelScope) { profile ->
            profile.data?.user?.let { user ->
                preferences.isUserCompleted = user.profileCompleted
            }
        }
    }

    fun resetState() {
        uiState.updateState {
            it.copy(
                eventName = PayMeNowEvent.CloseEvent,
            )
        }
    }

    /**
     * Builds the starting payout state from the balance and the fees, with the whole balance saved
     * and a preset selection of 1.0. Example: with a 3 percent fee, the fee on 1.0 is 0.03 and the
     * amount received is 0.97.
     */
    fun loadBalanceAndFees(supportedCountry: Boolean) {
        // These locals are written inside the combine block and read by collect, which runs after
        // that block for each emission.
        var balanceAmount = 0.0
        var amountReceived = 0.0
        // Placeholder fee info; the combine block always overwrites it before collect reads it.
        var paypalFeesInfo = PaypalFees(null, 0, 0.0, 0.0, false)
        val networkPolicy = NetworkPolicy.Cache
        // The fee request needs the profile's currency ISO symbol, so no profile means no load.
        _myProfile.value.data?.let { userProfile ->
            viewModelScope.launch {
                val balanceDataFlow = getAvailableFundsUseCase(networkPolicy)
                // Wraps the one-shot suspending fee call in a flow so it can be combined. Because
                // the catch swallows failures, a failed call emits nothing, and combine then
                // produces no state update.
                val paypalFeesDataFlow = flow {
                    emit(getPaypalFeesUseCase(userProfile.currencyIsoSymbol))
                }.catch {

                }
                // combine runs its block only after both flows have emitted. The block returns
                // Unit and only stores values, which collect then writes into the state.
                balanceDataFlow.combine(paypalFeesDataFlow) { balanceData, paypalFees ->
                    paypalFeesInfo = paypalFees

                    balanceAmount = try {
                        balanceData.data?.amount?.value?.toDouble() ?: 0.0
                    } catch (ignored: Exception) {
                        0.00
                    }

                    // The net amount is computed for the same starting selection of 1.0 that
                    // payoutAmountSelected is given below.
                    val minPayoutAmount = 1.0
                    val paypalFee = calculatePayPalFee(paypalFees, minPayoutAmount)
                    amountReceived = calculateAmountAfterFee(minPayoutAmount, paypalFee)
                }.catch {

                }.collect {
                    uiState.updateState {
                        it.copy(
                            eventName = PayMeNowEvent.RefreshEvent,
                            currentPayPalEmail = preferences.payPalEmail ?: "",
                            customAmount = balanceAmount,
                            paypalFees = calculatePayPalFee(paypalFeesInfo, 1.0),
                            paypalInfo = paypalFeesInfo,
                            supportedCountry = supportedCountry,
                            currencySymbol = preferences.currencySymbol ?: "",
                            savedAvailableBalance = balanceAmount,
                            payoutAmountSelected = 1.0,
                            amountReceived = amountReceived,
                        )
                    }
                }
            }
        }
    }

    fun clearError() {
        uiState.updateState {
            it.copy(eventName = PayMeNowEvent.InitialEvent)
        }
    }

    /**
     * Sets NavigateToPaypalEvent; the screen reacts to the event name, not to this method's name.
     */
    fun setStateIdle() {
        uiState.updateState {
            it.copy(eventName = PayMeNowEvent.NavigateToPaypalEvent)
        }
    }

    /**
     * Invalidates the wallet request cache and the transaction history cache, both of which are
     * held outside this class.
     */
    fun invalidateCaches() {
        requestsCachePreferences.invalidateCacheWallet()
        preferencesCache.invalidateCacheTransactionHistory()
    }

    /**
     * Uses Double.toString, so a balance of 12.5 gives "12.5", not a currency-formatted text.
     */
    val availableBalanceText: String get() {
        return uiState.stateCurrentValue.savedAvailableBalance.toString()
    }

    /**
     * Uses ShowAmountError, whereas showMessage uses ShowErrorToastEvent; both store the resource
     * id in errorInt.
     */
    fun showErrorMessage(@StringRes message: Int) {
        uiState.updateState {
            it.copy(eventName = PayMeNowEvent.ShowAmountError, errorInt = message)
        }
    }

    fun showMessage(@StringRes message: Int) {
        uiState.updateState {
            it.copy(eventName = PayMeNowEvent.ShowErrorToastEvent, errorInt = message)
        }
    }

    /**
     * Reads the email from preferences on every call, so a newly saved address is picked up; null
     * becomes an empty string.
     */
    fun updatePayPalEmail() {
        uiState.updateState {
            it.copy(
                eventName = PayMeNowEvent.SubmitEvent,
                currentPayPalEmail = preferences.payPalEmail ?: ""
            )
        }
    }

    fun submitPayout() {
        // The amount is read once, before launching, so selections made after this call do not
        // change the request.
        val payoutAmount = uiState.stateCurrentValue.payoutAmountSelected
        val formattedPayoutAmount = payoutAmount.formatToTwoDecimals()
        viewModelScope.launch {
            val payoutFlow = sentPayoutToPaypalUseCase(ApiVersions.PAYPAL_PAYOUT.version, AmountSmallestUnitDto(formattedPayoutAmount))
            // Failures are mapped from the numeric code returned by getApiNetworkMessageAndCode to
            // a string resource and shown through showErrorMessage. Every failure therefore uses
            // ShowAmountError, and any code not listed here gets the generic error text.
            payoutFlow.catch { throwable ->
                val code  = throwable.getApiNetworkMessageAndCode().second
                val errorResId = when (code) {
                    UNKNOWN_HOST_ERROR_CODE -> AppResources.string.error_common_no_internet_connection
                    PAYPAL_PAYOUT_REQUEST_INVALID_AMOUNT_CODE -> AppResources.string.PaypalPayoutRequestInvalidAmount
                    PAYPAL_PAYOUT_TOO_MANY_REQUESTS -> AppResources.string.PayoutTooManyRequests
                    PAYPAL_PAYOUT_INSUFFICIENT_FUNDS -> AppResources.string.InsufficientFunds
                    PAYPAL_PAYOUT_OTP_VERIFICATION_ERROR -> AppResources.string.OtpVerificationError
                    PAYPAL_PAYOUT_EMAIL_MISSING -> AppResources.string.PaypalEmailMissing
                    PAYPAL_PAYOUT_CURRENCY_NOT_SUPPORTED -> AppResources.string.PaypalCurrencyNotSupported
                    else -> return@catch showErrorMessage(AppResources.string.error_something_wrong)
                }
                return@catch showErrorMessage(errorResId)
            }.collectLatest {
                try {
                    updateAvailableFundsAfterRedeemUseCase(payoutAmount, uiState.stateCurrentValue.savedAvailableBalance)
                    flowOf(Unit).catch {

                    }.collect { }
                } catch (ignored: Exception) { }
                uiState.updateState {
                    it.copy(eventName = PayMeNowEvent.RetryEvent)
                }
            }
        }
    }

    fun onAmountChanged(amountToPayoutAfterFee: Double) {
        // The call is dropped until fee info has been loaded. Example: with a fixed fee of 0.5 and
        // an amount of 10, the fee is 0.5 and the amount received is 9.5.
        uiState.stateCurrentValue.paypalInfo?.let { paypalFees ->
            uiState.updateState {
                val paypalFee = calculatePayPalFee(paypalFees, amountToPayoutAfterFee)
                val amountReceived = calculateAmountAfterFee(amountToPayoutAfterFee, paypalFee)
                val payPalInfo = uiState.stateCurrentValue.paypalInfo!!
                it.copy(
                    eventName = PayMeNowEvent.IdleEvent,
                    paypalFees = calculatePayPalFee(payPalInfo, amountToPayoutAfterFee),
                    payoutAmountSelected = amountToPayoutAfterFee,
                    amountReceived = amountReceived
                )
            }
        }
    }

    fun addAmount(amountToAdd: Double) {
        // The when branches are checked in order, so the lower bounds apply before the balance
        // cap. Example: with a balance of 20, a selection of 18 and a step of 5, the sum 23 is
        // capped to 20.
        var newAmount = uiState.stateCurrentValue.payoutAmountSelected + amountToAdd
        when {
            newAmount < 0 -> newAmount = 1.0
            newAmount < 1 -> newAmount = 1.0
            newAmount > uiState.stateCurrentValue.savedAvailableBalance -> newAmount = uiState.stateCurrentValue.savedAvailableBalance
            else -> newAmount
        }
        uiState.stateCurrentValue.paypalInfo?.let { paypalFeesInfo ->
            uiState.updateState {
                it.copy(
                    eventName = PayMeNowEvent.IdleEvent,
                    paypalFees = calculatePayPalFee(uiState.stateCurrentValue.paypalInfo!!, newAmount),
                    payoutAmountSelected = newAmount,
                    amountReceived = calculateAmountAfterFee(newAmount, calculatePayPalFee(paypalFeesInfo, newAmount))
                )
            }
        }
    }

    /**
     * A fixed fee ignores the amount. Otherwise the fee is the percent of the amount, limited to
     * paypalFeeCap and then rounded to two decimals. Example: 4 percent of 300 is 12, and a cap of
     * 10 gives 10.
     */
    private fun calculatePayPalFee(paypalFees: PaypalFees, payoutAmount: Double): Double {
        val calculatedFee = if (paypalFees.isFixed) {
            paypalFees.fee
        } else {
            (payoutAmount * paypalFees.paypalFeePercent / 100).coerceAtMost(paypalFees.paypalFeeCap)
        }
        return calculatedFee.round(2)
    }

    /**
     * Net amount the user receives, for example 20 minus a fee of 0.6 gives 19.4.
     */
    private fun calculateAmountAfterFee(amount: Double, paypalFees: Double): Double {
        return amount - paypalFees
    }

    companion object {
        // Code reported when there is no network connection
        private const val UNKNOWN_HOST_ERROR_CODE = -2
        /**
         * Backend error codes matched in submitPayout's catch, each mapped to its own message
         * resource.
         */
        private const val PAYPAL_PAYOUT_REQUEST_INVALID_AMOUNT_CODE = 184
        private const val PAYPAL_PAYOUT_EMAIL_MISSING = 185
        private const val PAYPAL_PAYOUT_CURRENCY_NOT_SUPPORTED = 186
        private const val PAYPAL_PAYOUT_TOO_MANY_REQUESTS = 187
        private const val PAYPAL_PAYOUT_INSUFFICIENT_FUNDS = 188
        private const val PAYPAL_PAYOUT_OTP_VERIFICATION_ERROR = 189
    }

}
