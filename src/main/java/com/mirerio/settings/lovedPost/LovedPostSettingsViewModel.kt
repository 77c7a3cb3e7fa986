/*
 * Holds the loved-post settings screen state in a ViewState wrapping LovedPostState, and starts a
 * profile load on creation. setWhatPrefer stores the chosen preference. changeVelleRelVisibility
 * then passes it to the update use case. Its first lambda saves a profile copy carrying the
 * preference and posts Succeess once saved, and its second lambda posts Error. setEventNone resets
 * the event to None.
 */
package com.mirerio.settings.lovedPost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mirerio.settings.lovedPost.usecases.UpdateVelleRelVisibilityUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.data.domain.LovedPostPreferEnum
import com.selvatec.android.utils.ViewState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class LovedPostSettingsViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val changeLovedPostPreferUseCase: UpdateVelleRelVisibilityUseCase
): ViewModel(),
    IGetProfile by getProfileImpl {
    val stateWrapper = ViewState(LovedPostState())

    init {
        // Start loading the profile; the result callback is not used here
        getProfileImpl.invoke(viewModelScope) { }
    }

    fun changeVelleRelVisibility() {
        // The preference is read from the current state at call time, so setWhatPrefer must run
        // first; otherwise the default Anyone is sent.
        changeLovedPostPreferUseCase(stateWrapper.stateCurrentValue.lovedPostPrefer.value).subscribe({
            myProfile.value.data?.let { profile ->
                saveProfile(
                    profile.copy(
                        velleRelVisibility = stateWrapper.stateCurrentValue.lovedPostPrefer.value
                    )
                ) {
                    stateWrapper.updateState { it.copy(eventName = LovePostEvents.Succeess) }
                }
            }
        }) {
            stateWrapper.updateState { it.copy(eventName = LovePostEvents.Error) }
        }
    }

    fun saveProfile(networkProfile: UserProfile, actions: () -> Unit) {
        // This runs on a new IO scope rather than viewModelScope, so actions run off the main
        // thread and the save is not tied to the view model's lifetime.
        CoroutineScope(Dispatchers.IO).launch {
            with(_myProfile.value) {
                // When no profile data is loaded, nothing is saved and actions never run, so no
                // event is posted.
                if (this.data != null) {
                    flow {
                        saveProfileUseCase(networkProfile)

                        emit(Unit)
                    }.collectLatest {
                        actions()
                    }
                }
            }
        }
    }


    fun setEventNone() {
        stateWrapper.updateState { it.copy(eventName = LovePostEvents.None) }
    }

    fun setWhatPrefer(lovedPostPrefer: LovedPostPreferEnum) {
        stateWrapper.updateState { it.copy(eventName = LovePostEvents.None, lovedPostPrefer = lovedPostPrefer) }
    }
}
