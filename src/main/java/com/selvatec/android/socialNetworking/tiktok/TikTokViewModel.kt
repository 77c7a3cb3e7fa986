/*
 * Links a TikTok account to the user's profile in two network steps. requestAccessToken trades an
 * authorization code for an access token and open id, then connectTikTok sends both to the user
 * API and saves the returned profile. Progress and results are published as one UI event in the
 * state flow, and each step overwrites the previous event.
 */
package com.selvatec.android.socialNetworking.tiktok

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.db.entities.userProfile.convertInfluencerToDomainModel
import com.selvatec.android.data.ConnectTikTokRequest
import com.selvatec.android.extension.scheduleIOUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TikTokViewModel(
    private val saveProfileUseCase: SaveProfileUseCase
) : ViewModel() {
    private val _state = MutableStateFlow(TikTokState())
    val state: StateFlow<TikTokState> = _state

    fun connectTikTok(request: ConnectTikTokRequest) {
        // The loader event is set before the request starts, and it is later replaced by either
        // the success event or the error event.
        _state.update { it.copy(eventName = TikTokUiEvents.ShowLoader) }
        scheduleIOUI(Interactors.api.userApiClient.setSocialAccountTikTok(request)).subscribe(
            { networkProfile ->
                viewModelScope.launch {
                    // The save runs in viewModelScope, so it is cancelled if the view model is
                    // cleared, and the success event is set only after the save returns.
                    flow {
                        saveProfileUseCase(convertInfluencerToDomainModel(networkProfile))
                        this.emit(Unit)
                    }.collectLatest {
                        _state.update {
                            it.copy(eventName = TikTokUiEvents.ReturnVerifySuccess)
                        }
                    }
                }
            }, {
                // Any failure of the API call maps to a verify error, while a failure during the
                // profile save does not reach this handler.
                _state.update {
                    it.copy(eventName = TikTokUiEvents.ReturnVerifyError)
                }
            })
    }

    fun requestAccessToken(
        code: String
    ) {
        scheduleIOUI(
            Interactors.api.tikTokClient.getAccessToken(
                client_key = "YOUR_TIKTOK_CLIENT_KEY",
                client_secret = "YOUR_TIKTOK_CLIENT_SECRET",
                grant_type = "authorization_code",
                code = code
            )
        ).subscribe(
            {
                // On success the token response is passed straight to connectTikTok, so the loader
                // appears only once the token has arrived.
                ConnectTikTokRequest(
                    openId = it.tikTokAccessToken.openId,
                    token = it.tikTokAccessToken.accessToken
                ).let { connectTikTok(it) }
            }, {
                // An error about the missing 'open_id' field is reported as a return without success
                if (it.message?.contains("JSON name 'open_id'") == true) {
                    _state.update { it.copy(TikTokUiEvents.ReturnWithoutSuccess) }
                } else {
                    _state.update { it.copy(eventName = TikTokUiEvents.ReturnVerifyError) }
                }
            })
    }
}
