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
import com.selvatec.android.data.CharityRequest
import com.selvatec.android.data.DeleteAccountDTO
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PayoutCharity
import com.selvatec.android.data.PaypalFees
import com.selvatec.android.data.PmcEligibilityResponse
import com.selvatec.android.data.domain.Balance
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.transform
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
    private val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    private val preferences: IPreferencesInteractor,
    private val glide: IGlideInteractor
) : ViewModel(), IGetProfile by getProfileImpl {

    // API error code returned when the account has already been removed
    private val USER_ALREADY_DELETED = 59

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
     * Removes four fixed cache entries so the charity and category lists are not served from cache
     * after deletion. The job is launched and not awaited, and the empty exception handler
     * swallows any failure, so a failed cache delete never changes the success state.
     */
    private fun deleteCategoriesOfCharityAndCharitiesFromCache() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            deleteCacheKeyItemUseCase("categoryKey" + "gb")
            deleteCacheKeyItemUseCase("cityKey" + "gbwestmidlands")
            deleteCacheKeyItemUseCase("countryKey" + "gb")
            deleteCacheKeyItemUseCase("countryREcepientsKey" + "gb" + "facebookfundraisingforcity")
        }
    }

    /**
     * Shared by both success paths of deleteAccountFinal; it clears any earlier error and both
     * progress flags so the screen shows only the success message.
     */
    private fun showSuccessMessage() {
        deleteCategoriesOfCharityAndCharitiesFromCache()
        uiState.updateState {
            copy(
                deleteErrorMessage = null,
                isDeletingUser = false,
                showDeletingProgress = false,
                showSuccessMessage = true
            )
        }
    }

    /**
     * Three outcomes: with a supported country and a true successRequest, the payout succeeds, the
     * selections are reset and funds becomes the available balance. With a supported country and a
     * false or null successRequest, only the PayPal fields change, to a failure event. With an
     * unsupported country, or a profile that has not loaded (null), the balance becomes zero and
     * the success message is shown together with an error text.
     */
    fun checkIfPhoneIsSupportedCountry(funds: Double?, successRequest: Boolean?) {
        val isUserInIsupportedCountry = myProfile.value.data?.isUserInSupportedCountry
        if (isUserInIsupportedCountry == true) {
            if (successRequest == true) {
                uiState.updateState {
                    copy(
                        paypalPayout = null,
                        selectedPaypal = DeleteAccountEvent.PayoutSuccess,
                        selectedCharity = null,
                        charities = null,
                        selectedReason = 0,
                        isDeletingUser = false,
                        showDeletingProgress = false,
                        showSuccessMessage = false,
                        paypalAvailableBalanceAmount = funds,
                        paypalEmail = null,
                        selectedSettleBalance = 0.0,
                        deleteErrorMessage = null,
                        error = null,
                        paymentFail = false
                    )
                }
            } else {
                // Only paypalPayout and selectedPaypal change here, so the user's reason, charity
                // and balance choices survive for a retry.
                uiState.updateState {
                    copy(
                        paypalPayout = null,
                        selectedPaypal = DeleteAccountEvent.PayoutFailed("Your PayPal and phone country do not match. Please update your PayPal and try again.")
                    )
                }
            }
        } else {
            uiState.updateState {
                copy(
                    selectedPaypal = null,
                    paypalPayout = null,
                    selectedCharity = null,
                    charities = null,
                    selectedReason = 0,
                    isDeletingUser = false,
                    showDeletingProgress = false,
                    showSuccessMessage = true,
                    paypalAvailableBalanceAmount = 0.0,
                    paypalEmail = null,
                    selectedSettleBalance = 0.0,
                    deleteErrorMessage = "Sorry your payment option is not supported in your location",
                    error = null,
                    paymentFail = false

                )
            }
        }
    }

    /**
     * Drops the loaded charity list, for example before another category is loaded.
     */
    fun clearCharities() {
        uiState.updateState {
            copy(
                charities = null
            )
        }
    }

    fun deleteAccountFinal(deleteBody: DeleteAccountDTO) {
        // Guards against a second submission while a request is in flight; the flag is cleared
        // again on every outcome.
        if (uiState.stateCurrentValue.isDeletingUser) return
        uiState.updateState {
            copy(
                isDeletingUser = true,
                //Start and stop deleting progress state
                showDeletingProgress = true
            )
        }
        // The first lambda runs on success and the second on error; both end by updating uiState.
        deleteAccountUseCase.invoke(deleteBody).subscribe({
            showSuccessMessage()
        }, { error ->
            val networkResponseCode = error.getApiNetworkMessageAndCode().second
            // The account is already gone on the server, so this is treated the same as a
            // successful delete.
            if (networkResponseCode == USER_ALREADY_DELETED) {
                showSuccessMessage()
            } else {
                // Resetting isDeletingUser here matters: without it the guard at the top would
                // block any retry.
                uiState.updateState {
                    val messageToShow = "Ups, something went wrong on our side, please try again."
                    copy(
                        showSuccessMessage = false,
                        deleteErrorMessage = messageToShow,
                        isDeletingUser = false,
                        showDeletingProgress = false
                    )
                }
            }
        })
    }

    fun getCategoriesOfCharity(policy: NetworkPolicy) {
        viewModelScope.launch {
            // Falls back to "gb" when the profile has no country code. The transform drops Loading
            // emissions, so the collector only ever sees data or an error.
            getCharityCategoriesUseCase(myProfile.value.data?.countryCode ?: "gb", policy)
                .transform {
                    when (it) {
                        is Resource.Error -> emit(CharityResult.Error(it.error))
                        is Resource.Loading -> Unit
                        is Resource.Success -> emit(CharityResult.List(it.data))
                    }
                }.collect {
                    when (it) {
                        is CharityResult.Error -> {
                            // Errors go into categorySelectionError, the same field
                            // loadCharitiesForCategory writes, so the screen cannot tell which
                            // request failed.
                            uiState.updateState {
                                copy(
                                    categorySelectionError = it.throwable
                                )
                            }
                        }
                        is CharityResult.List -> {
                            uiState.updateState {
                                copy(
                                    categories = it.result
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Falls back to "$" when no symbol is stored in preferences.
     */
    val currencySymbol: String
        get() = preferences.getCurrencySymbol() ?: "$"

    val glideInteractor: IGlideInteractor
        get() = glide

    fun initialisePayPal() {
        viewModelScope.launch {

            // Passes an empty currency code when the profile has not loaded. Loading emissions are
            // filtered out as in the other loaders.
            getPaypalFeesUseCase(_myProfile.value.data?.currencyIsoSymbol ?: "").transform {
                when (it) {
                    is Resource.Error -> emit(
                        ProfileResult.Error(
                            it.error
                        )
                    )
                    is Resource.Loading -> Unit
                    is Resource.Success -> emit(
                        ProfileResult.Profile(
                            it.data
                        )
                    )
                }
            }.collect {
                when (it) {
                    is ProfileResult.Error -> uiState.updateState {
                        // A throwable without a message becomes the text "null" here, because
                        // toString on a null String? gives that string.
                        copy(paypalPayout = DeleteAccountEvent.PayoutFailed(it.throwable.message.toString()))
                    }
                    is ProfileResult.Profile -> uiState.updateState {
                        copy(paypalFees = it.result)
                    }
                }
            }
        }
    }

    fun loadCharitiesForCategory(category: String) {
        viewModelScope.launch {
            // Always uses NetworkPolicy.Cache and an empty country code when the profile has none,
            // unlike getCategoriesOfCharity, which takes a policy and falls back to "gb".
            getCharitiesUseCase(CharityRequest(_myProfile.value.data?.countryCode ?: "", category), NetworkPolicy.Cache).transform {
                when (it) {
                    is Resource.Error -> emit(CharityResult.Error(it.error))
                    is Resource.Loading -> Unit
                    is Resource.Success -> emit(CharityResult.List(it.data))
                }
            }.collect {
                when (it) {
                    is CharityResult.Error -> uiState.updateState {
                        copy(categorySelectionError = it.throwable)
                    }
                    is CharityResult.List -> uiState.updateState {
                        copy(charities = it.result)
                    }
                }
            }
        }
    }

    /**
     * Falls back to an empty email when the profile has none, so paypalEmail is never null after
     * this call.
     */
    fun refreshPaypal() {
        uiState.updateState {
            copy(
                selectedPaypal = DeleteAccountEvent.RefreshPaypal,
                paypalEmail = _myProfile.value.data?.paypalEmail ?: ""
            )
        }
    }

    fun setNone() {
        uiState.updateState { copy(selectedPaypal = DeleteAccountEvent.NoneSelected) }
    }

    fun setReason(newReason: String) {
        uiState.updateState {
            // Blank or whitespace-only input is stored as null rather than an empty reason.
            copy(selectedReason = newReason.ifBlank { null })
        }
    }

    fun setSelectedCharity(charity: PayoutCharity) {
        uiState.updateState {
            copy(selectedCharity = charity)
        }
    }

    fun setSettleBalance(choice: String) {
        uiState.updateState {
            copy(selectedSettleBalance = choice.toDouble())
        }
    }

    fun setSettleBalanceOptionAndGoBack(choice: String) {
        // Same parsing as setSettleBalance, plus the Close event in a single state update, so the
        // screen sees both changes together.
        uiState.updateState {
            copy(
                selectedSettleBalance = choice.toDouble(),
                selectedPaypal = DeleteAccountEvent.Close
            )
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
