/*
 * Drives the creator-verification settings screen by turning screen events into changes of one
 * BeCreatorState StateFlow. onEvent either sets a one-shot beCreaorUiEvents value or calls a use
 * case, and the result is written back to the state. When a network call changes the account
 * (Twitter or Instagram connect, disconnects, URL submission), the local copy is updated first: a
 * changed profile is saved through saveProfileUseCase inside viewModelScope before the matching UI
 * event is posted. The screen is expected to call setEventNone after handling an event. Profile
 * loading starts in init, and several handlers read _myProfile data, so they rely on that load
 * having finished.
 */
package com.mirerio.settings.verifyCreator

import io.reactivex.Single
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mirerio.settings.verifyCreator.useCases.CheckUrlorSocialUseCase
import com.mirerio.settings.verifyCreator.useCases.DisconnectInstaUseCase
import com.mirerio.settings.verifyCreator.useCases.DisconnectTikTokUseCase
import com.mirerio.settings.verifyCreator.useCases.DisconnectTwitterUseCase
import com.mirerio.settings.verifyCreator.useCases.SetSocialAccountTwitterUseCase
import com.mirerio.settings.verifyCreator.useCases.SetSocialInstaUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.db.entities.userProfile.convertInfluencerToDomainModel
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.data.ConnectInstagramRequest
import com.selvatec.android.data.ConnectTwitterRequest
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.SendWebsiteUrlRequest
import com.selvatec.android.data.SocialNetworkCreds
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.network.sendErrorEventToSentry
import com.selvatec.android.ui.settings.verifyCreator.beCreatorFlow.BeCreatorEvents
import com.selvatec.android.ui.settings.verifyCreator.beCreatorFlow.BeCreatorUiEvents
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

/**
 * IGetProfile members are forwarded to getProfileImpl, the same object whose invoke starts the
 * profile load in init.
 */
class BeCreatorViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val submitUrlOrSocialForVerifivationUseCase: CheckUrlorSocialUseCase,
    private val disconnectFromInsta: DisconnectInstaUseCase,
    private val disconnectFromTikTok: DisconnectTikTokUseCase,
    private val disconnectFromTwitter: DisconnectTwitterUseCase,
    private val setSocialTwitter: SetSocialAccountTwitterUseCase,
    private val setSocialInsta: SetSocialInstaUseCase
) : ViewModel(), IGetProfile by getProfileImpl {
    /**
     * Backing mutable state: only this class writes it, and the screen reads it through state.
     */
    private val _state = MutableStateFlow(BeCreatorState())
    val state: StateFlow<BeCreatorState> = _state
    /**
     * Compared with the code from a failed Instagram connect in onErrorReceived.
     */
    private val HANDLED_ERROR_ALREADY_LINKED = 400

    init {
        // Starts the profile load in viewModelScope with an empty callback. The later !! reads of
        // _myProfile data throw if that load has not produced data.
        getProfileImpl.invoke(viewModelScope) {}
    }

    /**
     * Single entry point from the screen. Instagram connect is not routed here; it goes through
     * goToInstaLogin.
     */
    fun onEvent(event: BeCreatorEvents) {
        when (event) {

            BeCreatorEvents.GoToLoadVideoScreen -> goToVideoScreen()
            is BeCreatorEvents.SetWebUrl -> setWebUrl(event.url)
            BeCreatorEvents.SubmitWithUrlOrSocialForVerification -> submitForVerification()
            is BeCreatorEvents.SetTwitterUrl -> connectTwitter(event.twitterUrl)
            BeCreatorEvents.LoginInsta -> setEventForLoginInsta()
            BeCreatorEvents.LoginTwitter -> setEventForLoginTwitter()
            BeCreatorEvents.LoginTikTok -> setEventForLoginTiTok()
            BeCreatorEvents.DisconnectTiktok -> disconnectTiktok()
            BeCreatorEvents.DisconnectTwitter -> disconnectTwitter()
            BeCreatorEvents.DisconnectInsta -> disconnectInsta()
            BeCreatorEvents.None -> {}
        }
    }

    /**
     * Resets the event so that a later event of the same kind still produces a new state value.
     */
    fun setEventNone() {
        _state.update {
            it.copy(eventName = BeCreatorUiEvents.None)
        }
    }

    private fun setEventForLoginTwitter() {
        _state.update {
            it.copy(eventName = BeCreatorUiEvents.GoToTwitter)
        }
    }

    /**
     * Stores the URL that submitForVerification reads later. A null url is stored as is.
     */
    fun setWebUrl(url: String?) {
        _state.update {
            it.copy(weburl = url, eventName = BeCreatorUiEvents.SetWeblink)
        }
    }

    private fun submitForVerification() {

        // Reads weburl once, at call time, so a URL set after this call is not part of this
        // request.
        val websiteRequest = SendWebsiteUrlRequest(
            state.value.weburl
        )
        _state.update {
            it.copy(eventName = BeCreatorUiEvents.Success)
        }
        // Runs on the IO dispatcher. A thrown exception is only printed, so the state is not
        // changed by it.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            submitUrlOrSocialForVerifivationUseCase(websiteRequest).subscribe({

                // First lambda: saves the profile with moderationStatus set to pending, then posts
                // Success once the save returns. It needs _myProfile data to be non-null.
                viewModelScope.launch {
                    flow {
                        saveProfileUseCase(
                            _myProfile.value.data!!.copy(moderationStatus = "pending")
                        )
                        emit(Unit)
                    }.collect {
                        _state.update {
                            it.copy(eventName = BeCreatorUiEvents.Success)
                        }
                    }
                }
            }, {

                // Second lambda: posts Error. No Sentry report is sent from this path.
                _state.update {
                    it.copy(eventName = BeCreatorUiEvents.Error)
                }
            })
        }
    }

    private fun goToVideoScreen() {
        _state.update {
            it.copy(eventName = BeCreatorUiEvents.goToLoadVideoScreen)
        }
    }

    private fun setEventForLoginInsta() {
        _state.update {
            it.copy(eventName = BeCreatorUiEvents.GoToInsta)
        }
    }

    private fun setEventForLoginTiTok() {
        _state.update {
            it.copy(eventName = BeCreatorUiEvents.GoToTikTok)
        }
    }

    private fun connectTwitter(url: String) {
        setSocialTwitter(ConnectTwitterRequest("https://$url")).subscribe(
            {
                viewModelScope.launch {
                    flow {
                        // Marks Twitter as connected locally. The empty catch means a failed save
                        // posts no event at all.
                        val profile = _myProfile.value.data!!.copy(isTwitterConnected = true)
                        saveProfileUseCase(profile)
                        emit(Unit)
                    }.catch {}.collect {
                        _state.update {
                            it.copy(eventName = BeCreatorUiEvents.TwitterAccountConnected)
                        }
                    }
                }
            },
            {
                // Posts Error and reports the throwable tagged ConnectTwitter Action.
                _state.update {
                    it.copy(eventName = BeCreatorUiEvents.Error)
                }
                it.sendErrorEventToSentry("ConnectTwitter Action")
            }
        )
    }

    private fun connectInstagram(connectInstagramAction: ConnectInstagramRequest) {
        // The observable already saved the returned profile once. This saves it a second time and
        // posts InstagramConnected only after that save.
        createConnectInstagramObservable(connectInstagramAction).subscribe({
            updateMyProfile(it) {
                _state.update {
                    it.copy(eventName = BeCreatorUiEvents.InstagramConnected)
                }
            }
        }, {
            it.sendErrorEventToSentry("ConnectInstagram Action")
            onErrorReceived(it)
        })
    }

    /**
     * Entry point for the Instagram login result. A null, empty or whitespace-only token throws
     * IllegalArgumentException before any request is made.
     */
    fun goToInstaLogin(login: SocialNetworkCreds) {
        val token = login.token
        if (token.isNullOrBlank()) {
            throw IllegalArgumentException("Token is empty")
        }
        connectInstagram(ConnectInstagramRequest(token))
    }

    private fun onErrorReceived(throwable: Throwable) {
        // Only the code is used. For example, a 400 gives ShowAlertSocialOccupied, while 500 or
        // any other code gives ShowAlertNetworkError.
        val (_, code) = throwable.getApiNetworkMessageAndCode()
        when (code) {
            HANDLED_ERROR_ALREADY_LINKED -> {
                _state.update {
                    it.copy(eventName = BeCreatorUiEvents.ShowAlertSocialOccupied)
                }
            }
            else -> {
                _state.update {
                    it.copy(eventName = BeCreatorUiEvents.ShowAlertNetworkError)
                }
            }
        }
    }

    private fun disconnectTiktok() {
        // Saves the profile returned by the disconnect call, with no UI event. Failures are only
        // reported to Sentry.
        disconnectFromTikTok().subscribe({
            updateMyProfile(it)
        }, {
            it.sendErrorEventToSentry("DeleteTiktokAccount Action")
        })
    }

    private fun disconnectTwitter() {
        disconnectFromTwitter().subscribe({
            // Clears isTwitterConnected in the saved profile, then blanks name and posts
            // DisconnectTwitter once the save returns. It needs _myProfile data to be non-null.
            viewModelScope.launch {

                flow {

                    saveProfileUseCase(
                        _myProfile.value.data!!.copy(isTwitterConnected = false)
                    )
                    emit(Unit)
                }.collect {

                    _state.update {
                        it.copy(
                            twitterUrl = "",
                            eventName = BeCreatorUiEvents.DisconnectTwitter
                        )
                    }
                }
            }

        }, {
            it.sendErrorEventToSentry("DeleteTwitterAccount Action")
        })
    }

    private fun disconnectInsta() {
        // Saves the returned profile without posting a UI event. Errors cause no state change and
        // no report.
        disconnectFromInsta().subscribe({
            updateMyProfile(it)
        }, {

        })
    }

    private fun createConnectInstagramObservable(action: ConnectInstagramRequest): Single<InfluencerProfileDto> {
        // The lambda given to doOnSuccess saves the returned profile, and the one given to doOnError reports under
        // SetSocialAccountInstagram. Both are attached here, ahead of the callbacks that
        // connectInstagram adds.
        return setSocialInsta(action).scheduleIOUI().doOnSuccess {
            updateMyProfile(it)
        }.doOnError {
            it.sendErrorEventToSentry("SetSocialAccountInstagram")
        }
    }

    /**
     * Converts the DTO to the domain model and saves it, then runs actions. The default actions
     * does nothing, which is how the disconnect paths use it.
     */
    private fun updateMyProfile(
        newUser: InfluencerProfileDto,
        actions: () -> Unit = {}
    ) {
        viewModelScope.launch {
            // A one-item flow, so actions runs only after saveProfileUseCase returns. An exception
            // from the save skips actions and is not caught here.
            flow {
                val userProfile = convertInfluencerToDomainModel(newUser)
                saveProfileUseCase(userProfile)
                emit(Unit)
            }.collect {
                actions()
            }
        }
    }
}
