/*
 * Drives the account-deletion flow by holding one DeleteAccountState in uiState and exposing calls
 * the screen makes to pick a reason, settle a remaining balance through PayPal or a charity, and
 * finally delete the account. Profile data comes from the delegated IGetProfile, which is loaded
 * once at construction, and later calls read the country code, currency and PayPal email from it.
 * Those calls fall back to defaults when the profile has not arrived yet. Use-case flows are
 * mapped into small sealed result types before being written into state, while deletion reports
 * back through subscribe callbacks.
 */
package com.mirerio.settings.deleteAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mirerio.settings.deleteAccount.useCases.DeleteAccountUseCase
import com.mirerio.settings.deleteAccount.useCases.GetCharitiesUseCase
import com.mirerio.settings.deleteAccount.useCases.GetCharityCategoriesUseCase
import com.mirerio.settings.deleteAccount.useCases.GetPaypalFeesUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CharityRequest
import com.selvatec.android.data.DeleteAccountDTO
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PayoutCharity
import com.selvatec.android.data.PaypalFees
import com.selvatec.android.data.PmcEligibilityResponse
import com.selvatec.android.data.domain.Balance
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.network.sendErrorEventToSentry
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform
import timber.log.Timber
import com.welledor.sdk.R
import kotlinx.coroutines.launch

/**
 * Profile access (myProfile, _myProfile) is delegated to getProfileImpl, so every read of profile
 * data here sees whatever that delegate has loaded so far.
 */
class DeleteAccountViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val getPaypalFeesUseCase: GetPaypalFeesUseCase,
    private val getCharitiesUseCase: GetCharitiesUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val getCharityCategoriesUseCase: GetCharityCategoriesUseCase,
    internal val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    private val preferences: IPreferencesInteractor,
    private val glide: IGlideInteractor
) : ViewModel(), IGetProfile by getProfileImpl {

    // API error code returned when the account has already been removed
    private val USER_ALREADY_DELETED = 59

    // Disposes the pending delete request, if any
    private var disposeDelete: (() -> Unit)? = null

    /**
     * Every mutation goes through updateState with copy, so fields a call does not name keep their
     * current values.
     */
    val uiState = ViewState(DeleteAccountState())

    init {
        // Starts the profile fetch in viewModelScope with a no-op callback; until it completes,
        // profile-derived fields read as null and the fallbacks below apply.
        getProfileImpl(viewModelScope) { }
    }


    /**
     * Removes the cached charity categories and charities, so the lists are not served from cache
     * after deletion. The job is launched and not awaited, and the empty exception handler
     * swallows any failure, so a failed cache delete never changes the success state.
     */
    private fun deleteCategoriesOfCharityAndCharitiesFromCache() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            deleteCacheKeyItemUseCase(CacheKeyScreensEnum.CategoriesOfCharity.name + (myProfile.value.data?.countryCode ?: "gb"))
            deleteCacheKeyItemUseCase(CacheKeyScreensEnum.Charities.name)
        }
    }

    /**
     * Shared by both success paths of deleteAccountFinal.
     */
    private fun showSuccessMessage() {
        deleteCategoriesOfCharityAndCharitiesFromCache()
        uiState.updateState {
            it.copy(eventName = DeleteAccountEvent.SuccessDelete, isDeletingUser = false)
        }
    }

    /**
     * With a supported country the funds and the request outcome are kept for the balance steps;
     * an unsupported country, or a profile that has not loaded (null), raises UnsupportedCountry.
     */
    fun checkIfPhoneIsSupportedCountry(funds: Double?, successRequest: Boolean?) {
        val isUserInIsupportedCountry = myProfile.value.data?.isUserInSupportedCountry()
        if (isUserInIsupportedCountry == true) {
            uiState.updateState {
                it.copy(
                    eventName = DeleteAccountEvent.GetFundsCount,
                    supportedCountry = true,
                    funds = funds ?: 0.0,
                    successRequest = successRequest == true
                )
            }
        } else {
            uiState.updateState {
                it.copy(eventName = DeleteAccountEvent.UnsupportedCountry, supportedCountry = false)
            }
        }
    }

    /**
     * Drops the loaded charity list, for example before another category is loaded.
     */
    fun clearCharities() {
        uiState.updateState {
            it.copy(eventName = DeleteAccountEvent.None, charities = emptyList())
        }
    }

    fun deleteAccountFinal(deleteBody: DeleteAccountDTO) {
        // Guards against a second submission while a request is in flight; the flag is cleared
        // again on every outcome.
        if (uiState.stateCurrentValue.isDeletingUser) return
        uiState.updateState {
            it.copy(eventName = DeleteAccountEvent.None, isDeletingUser = true)
        }
        // The first lambda runs on success and the second on error; both end by updating uiState.
        val deleteDisposable = deleteAccountUseCase.invoke(deleteBody).subscribe({
            showSuccessMessage()
        }, { error ->
            val networkResponseCode = error.getApiNetworkMessageAndCode().second
            // The account is already gone on the server, so this is treated the same as a
            // successful delete.
            if (networkResponseCode == USER_ALREADY_DELETED) {
                showSuccessMessage()
            } else {
                uiState.updateState {
                    it.copy(eventName = DeleteAccountEvent.ShowDeleteErrorMessage, isDeletingUser = false)
                }
            }
        })
        disposeDelete = { deleteDisposable.dispose() }
    }

    override fun onCleared() {
        disposeDelete?.invoke()
        super.onCleared()
    }

    fun getCategoriesOfCharity(policy: NetworkPolicy) {
        viewModelScope.launch {
            // Falls back to "gb" when the profile has no country code.
            getCharityCategoriesUseCase(myProfile.value.data?.countryCode ?: "gb", policy)
                .catch { e ->
                    e.printStackTrace()
                    uiState.updateState {
                        it.copy(
                            eventName = DeleteAccountEvent.Error,
                            errorString = R.string.payout_main_error_loading_totals
                        )
                    }
                }.collect { categories ->
                    uiState.updateState {
                        it.copy(
                            eventName = DeleteAccountEvent.None,
                            numberOfCharityCategories = categories.data?.size ?: 0,
                            categoryList = categories.data ?: emptyList()
                        )
                    }
                }
        }
    }

    /**
     * Falls back to "$" when no symbol is stored in preferences.
     */
    fun getCurrencySymbol(): String = preferences.currencySymbol ?: "$"

    val glideInteractor: IGlideInteractor
        get() = glide

    fun initialisePayPal() {
        viewModelScope.launch {
            // Passes an empty currency code when the profile has not loaded.
            getPaypalFeesUseCase(_myProfile.value.data?.currencyIsoSymbol ?: "").collect { fees ->
                // Funds are read from the state as it is when the value arrives.
                val paypalFeeAmount = calculatePayPalFee(fees, uiState.stateCurrentValue.funds)
                val amountReceived = calculateAmountAfterFee(uiState.stateCurrentValue.funds, paypalFeeAmount)
                uiState.updateState {
                    it.copy(
                        eventName = DeleteAccountEvent.InitialiseLastDeleteScreen,
                        currentPayPalEmail = _myProfile.value.data?.paypalEmail ?: "",
                        paypalFees = paypalFeeAmount,
                        amountPaid = amountReceived
                    )
                }
            }
        }
    }

    fun loadCharitiesForCategory(category: String) {
        viewModelScope.launch {
            // Always uses NetworkPolicy.Cache and an empty country code when the profile has none.
            getCharitiesUseCase(CharityRequest(_myProfile.value.data?.countryCode ?: "", category), NetworkPolicy.Cache)
                .catch { e ->
                    e.sendErrorEventToSentry("GetCharities Action on Delete")
                    Timber.d(e, "Error loading charities")
                    uiState.updateState {
                        it.copy(
                            eventName = DeleteAccountEvent.Error,
                            errorString = R.string.payout_main_error_loading_totals
                        )
                    }
                }.collect { response ->
                    uiState.updateState {
                        it.copy(
                            eventName = DeleteAccountEvent.GetCategoriesOfCharities,
                            charities = response.data ?: listOf()
                        )
                    }
                }
        }
    }

    /**
     * Falls back to an empty email when the profile has none.
     */
    fun refreshPaypal() {
        uiState.updateState {
            it.copy(
                eventName = DeleteAccountEvent.RefreshPaypal,
                currentPayPalEmail = _myProfile.value.data?.paypalEmail ?: ""
            )
        }
    }

    fun setNone() {
        uiState.updateState { it.copy(eventName = DeleteAccountEvent.None) }
    }

    fun setReason(newReason: String) {
        uiState.updateState {
            it.copy(eventName = DeleteAccountEvent.SetReasonForDeleting, reason = newReason)
        }
    }

    fun setSelectedCharity(charity: PayoutCharity) {
        uiState.updateState {
            it.copy(eventName = DeleteAccountEvent.CharitySelected, selectedCharity = charity)
        }
    }

    fun setSettleBalance(choice: String) {
        uiState.updateState {
            it.copy(eventName = DeleteAccountEvent.None, settleBlanceOption = choice)
        }
    }

    fun setSettleBalanceOptionAndGoBack(choice: String) {
        // The choice and the GoBack event in a single state update, so the screen sees both.
        uiState.updateState {
            it.copy(eventName = DeleteAccountEvent.GoBack, settleBlanceOption = choice)
        }
    }

    /**
     * Intermediate values between the use-case Resource stream and the state update for charity
     * and category loads.
     */
    sealed class CharityResult {
        data class List(val result: kotlin.collections.List<String>) : CharityResult()
        data class Error(val throwable: Throwable) : CharityResult()
    }

    /**
     * Used by initialisePayPal to carry the fee result or the error into the collector.
     */
    sealed class ProfileResult {
        data class Profile(val result: InfluencerProfileDto) : ProfileResult()
        data class Error(val throwable: Throwable) : ProfileResult()
    }

    /**
     * A fixed fee ignores the amount. Otherwise the fee is a percentage capped at paypalFeeCap:
     * with 2.9 percent and a cap of 5, an amount of 100 gives 2.9, while 500 gives 14.5, which is
     * capped to 5.
     */
    internal fun calculatePayPalFee(paypalInfo: PaypalFees, amountToFindFee: Double): Double {
        return if (paypalInfo.isFixed) {
            //Fixed fee
            paypalInfo.fee
        } else {
            //Percentage fee
            val feeToPay = (amountToFindFee * paypalInfo.paypalFeePercent) / 100
            if (feeToPay > paypalInfo.paypalFeeCap) {
                //fee cap
                paypalInfo.paypalFeeCap
            } else {
                //fee under cap
                feeToPay
            }
        }
    }

    /**
     * There is no clamping, so a fee larger than the balance gives a negative result; for example,
     * a balance of 1.0 and a fee of 2.9 give -1.9.
     */
    internal fun calculateAmountAfterFee(availableBalance: Double, paypalFeeAmount: Double): Double {
        return availableBalance - paypalFeeAmount
    }

    /**
     * These result wrappers follow the same Amount-or-Error shape as the ones above; none of the
     * functions in this class construct them.
     */
    sealed class AvailableFundsResult {
        data class Amount(val result: Balance) : AvailableFundsResult()

        data class Error(val throwable: Throwable) : AvailableFundsResult()
    }

    sealed class IncomingFundsResult {
        data class Amount(val result: Balance) : IncomingFundsResult()

        data class Error(val throwable: Throwable) : IncomingFundsResult()
    }

    sealed class TotalDonatedResult {
        data class Amount(val result: Balance) : TotalDonatedResult()

        data class Error(val throwable: Throwable) : TotalDonatedResult()
    }

    sealed class TotalEarnedResult {
        data class Amount(val result: Balance) : TotalEarnedResult()

        data class Error(val throwable: Throwable) : TotalEarnedResult()
    }

    /**
     * Carries either a PmcEligibilityResponse or the throwable from the eligibility request.
     */
    sealed class PMCResult {
        data class Result(val result: PmcEligibilityResponse) : PMCResult()

        data class Error(val throwable: Throwable) : PMCResult()
    }
}
