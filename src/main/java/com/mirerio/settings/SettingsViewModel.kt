/*
 * Backs the settings screen: it keeps one ASettingsState inside a ViewState wrapper, and each user
 * action calls a use case or helper and then writes the outcome back with updateState and an
 * ASettingsEvents value. Profile data comes from IGetProfile, which is delegated to getProfileImpl
 * and started in init. Turning push notifications on or off sends the preference lists to the
 * server first, then saves an updated copy of the profile. Funds, support tickets, logout and
 * clearing data follow the same steps of launch, collect and update state. setEventNone and
 * several setters reset the event to None.
 */
package com.mirerio.settings

import android.content.Context
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mirerio.settings.communicationPreferences.useCase.ChangeCommsPreferUseCase
import com.mirerio.settings.useCases.SendSupportTicketUseCase
import com.selvatec.android.app.commonUseCases.funds.GetWalletOverviewUseCase
import com.selvatec.android.app.commonUseCases.funds.UpdateCachingFundsUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.interactors.LogoutHelper
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.constants.latestHostAppVersion
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CommunicationsPreferencesDto
import com.selvatec.android.data.SupportTicket
import com.selvatec.android.utils.ViewState
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Gets all of its collaborators through the constructor; _myProfile and myProfile come from the
 * IGetProfile delegation, not from this class.
 */
class SettingsViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val changeCommsPreferUseCase: ChangeCommsPreferUseCase,
    private val getFundsUseCase: GetWalletOverviewUseCase,
    private val sendSupportTicketUseCase: SendSupportTicketUseCase,
    val preferencesInteractor: IPreferencesInteractor,
    private val logoutHelper: LogoutHelper,
    private val glide: IGlideInteractor,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor,
    private val requestsCachePreferences: RequestsCachePreferences,
    private val updateCachingFunds: UpdateCachingFundsUseCase,
) : ViewModel(), IGetProfile by getProfileImpl {

    init {
        // Calls getProfileImpl with viewModelScope and an empty callback when the ViewModel is
        // built, so the work it starts is cancelled when the ViewModel is cleared.
        getProfileImpl(viewModelScope) {}
    }

    /**
     * This is the only state holder; every method changes it through updateState with a copy, so
     * fields a method does not name keep their current values.
     */
    val stateWrapper: ViewState<ASettingsState> = ViewState(ASettingsState())

    private val supportTicketDisposals = mutableListOf<() -> Unit>()

    override fun onCleared() {
        supportTicketDisposals.forEach { it() }
        supportTicketDisposals.clear()
        super.onCleared()
    }

    fun updatePushSelection(isChecked: Boolean) {
        // If there is no profile yet, the preference lists start empty and the time preference
        // falls back to "Anytime".
        val currentProfileValues = _myProfile.value.data

        val currentCommunicationPrefer: MutableList<String> =
            currentProfileValues?.communicationPreference?.toMutableList() ?: mutableListOf()
        val currentCommunicationInterest: List<String> =
            currentProfileValues?.communicationInterests ?: mutableListOf()
        val notificationTimePreference: String =
            currentProfileValues?.notificationTimePreference ?: "Anytime"

        // add can create a duplicate and remove takes out only the first match. For example,
        // ["email","push_notifications"] plus a check becomes a list with two pushes, which
        // distinct() below reduces to ["email","push_notifications"].
        if (isChecked) {
            currentCommunicationPrefer.add("push_notifications")
        } else {
            currentCommunicationPrefer.remove("push_notifications")
        }

        viewModelScope.launch {
            val communicationPreferencesDto = CommunicationsPreferencesDto(
                currentCommunicationPrefer.distinct().toList(),
                currentCommunicationInterest.distinct().toList(),
                notificationTimePreference
            )

            // The empty catch swallows request errors, so a failed request saves nothing and sets
            // no event.
            changeCommsPreferUseCase(communicationPreferencesDto)
                .catch {
                }
                .collectLatest {
                    // The profile is read again here so the copy starts from the latest stored values
                    _myProfile.value.data?.copy(
                        communicationPreference = currentCommunicationPrefer.distinct(),
                        communicationInterests = currentCommunicationInterest,
                        notificationTimePreference = notificationTimePreference
                    )?.let { newProfile ->
                        saveProfile(newProfile) {
                            // The event is reset only after the local save has finished.
                            stateWrapper.updateState { it.copy(eventName = ASettingsEvents.None) }
                        }
                    }
                }
        }
    }

    /**
     * Runs on its own CoroutineScope on Dispatchers.Default rather than on viewModelScope, so
     * clearing the ViewModel does not cancel it. Nothing is saved while the profile data is null,
     * and actions runs on that background scope once saveProfileUseCase returns.
     */
    private fun saveProfile(newProfile: UserProfile, actions: () -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            if (_myProfile.value.data != null) {
                flow {
                    saveProfileUseCase(newProfile)
                    emit(Unit)
                }.flowOn(Dispatchers.IO).collectLatest {
                    actions()
                }
            }
        }
    }

    fun goToPrivacyPolicy() {
        stateWrapper.updateState { it.copy(eventName = ASettingsEvents.GoToPrivacyPolicy) }
    }

    fun clearMemoryOnCache() {
        glide.clearMemoryCache()
    }

    fun clearUserData(context: Context) {
        fun handleError(throwable: Throwable) {
            throwable.printStackTrace()
        }

        // Any exception thrown on the IO dispatcher reaches the handler, which only prints the
        // stack trace.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            handleError(throwable)
        }) {
            // The redirect waits until clearUserData has returned. If clearUserData throws,
            // nothing is emitted and the user is not redirected.
            flow {
                logoutHelper.clearUserData()
                emit(Unit)
            }.collectLatest {
                logoutHelper.redirectToInitialAuthPage(WeakReference(context))
            }
        }

    }

    /**
     * body becomes the ticket text sent to the server, while message is stored in the state only
     * after success. The reason code is read from the current state, so setReasonOfGetInTouch
     * should be called before this.
     */
    fun sendMessageOnGetInTouch(
        body: String,
        fullName: String,
        email: String,
        message: String,
    ) {
        sendSupportTicketUseCase(
            SupportTicket(
                subject = stateWrapper.stateCurrentValue.reasonGetInTouch,
                body = body,
                name = fullName,
                email = email
            )
        ).subscribe({
            stateWrapper.updateState {
                it.copy(
                    messageGetInTouch = message,
                    eventName = ASettingsEvents.Success
                )
            }
        }, {
            stateWrapper.updateState { it.copy(eventName = ASettingsEvents.Error) }
        }).also { disposable -> supportTicketDisposals.add { disposable.dispose() } }
    }

    /**
     * action runs on both failure and each emitted value, so the caller goes on whether or not
     * logout succeeded.
     */
    fun logout(action: () -> Unit) {
        viewModelScope.launch {
            logoutHelper.logout().catch {
                action()
            }.collectLatest {
                action()
            }
        }
    }

    /**
     * Nothing happens when the profile is missing or the user is outside a supported country,
     * because null and false both fail the == true check.
     */
    fun getAvailableFundsForDelete() {
        val isInSupportedCountry = myProfile.value.data?.isUserInSupportedCountry()
        if (isInSupportedCountry == true) {
            viewModelScope.launch {
                getFundsUseCase()
                    .catch {
                        // On failure the screen shows no funds, with successRequest false and a total of
                        // 0.0.
                        stateWrapper.updateState {
                            it.copy(
                                eventName = ASettingsEvents.None,
                                successRequest = false,
                                availableFunds = 0.0
                            )
                        }
                    }
                    .collect { funds ->
                        val availableBalance = funds?.availableBalance ?: "0.00"
                        // Missing balances count as "0.00". For example, available "12.50" and
                        // pending null give 12.5 + 0.0 = 12.5.
                        val pendingBalance = funds?.pendingBalance ?: "0.00"
                        val currentBalance = availableBalance.toDouble() + pendingBalance.toDouble()

                        // All three balances are cached under their screen keys, but the pledge
                        // balance is not part of availableFunds.
                        updateCachingFunds(CacheKeyScreensEnum.AvailableFunds.name, availableBalance.toDouble())
                        updateCachingFunds(CacheKeyScreensEnum.PledgeFunds.name, (funds?.pledgeBalance ?: "0.00").toDouble())
                        updateCachingFunds(CacheKeyScreensEnum.PendingFunds.name, pendingBalance.toDouble())

                        stateWrapper.updateState {
                            it.copy(
                                eventName = ASettingsEvents.None,
                                successRequest = true,
                                availableFunds = currentBalance
                            )
                        }
                    }
            }
        }
    }

    /**
     * Stores the reason that sendMessageOnGetInTouch later sends as reasonCode.
     */
    fun setReasonOfGetInTouch(reason: String) {
        stateWrapper.updateState {
            it.copy(
                eventName = ASettingsEvents.SetReasonOfGetInTouch,
                reasonGetInTouch = reason
            )
        }
    }

    fun setMessageOfGetInTouch(messageGetInTouch: String) {
        stateWrapper.updateState {
            it.copy(
                eventName = ASettingsEvents.SetMessageOfGetInTouch,
                messageGetInTouch = messageGetInTouch
            )
        }
    }

    fun setEventNone() {
        stateWrapper.updateState {
            it.copy(
                eventName = ASettingsEvents.None
            )
        }
    }

    /**
     * Only the top and bottom insets are kept, in pixels as Insets gives them, and the event is
     * cleared at the same time.
     */
    fun setInsets(insets: Insets) {
        stateWrapper.updateState {
            it.copy(
                eventName = ASettingsEvents.None,
                insetTop = insets.top,
                insetBottom = insets.bottom
            )
        }
    }

    /**
     * Reads the cache each time it is accessed, and a missing value counts as false.
     */
    val invalidateMuteCitizens: Boolean
        get() = preferencesCacheInteractor.invalidateMuteCitizens ?: false

    /**
     * Falls back to latestHostAppVersion when no version name has been stored.
     */
    val hostAppVersionNamePreferences: String
        get() = preferencesInteractor.hostAppVersionName ?: latestHostAppVersion

    fun getIsTransifexActivePreferences(): Boolean = preferencesInteractor.isTransifexActive

    val requestCacheInteractor: RequestsCachePreferences
        get() = requestsCachePreferences
}
