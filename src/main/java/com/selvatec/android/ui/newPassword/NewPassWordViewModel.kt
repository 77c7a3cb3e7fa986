/*
 * Sets a new password for the screen and reports the outcome by writing a success or error event
 * into a ViewState wrapper.
 */
package com.selvatec.android.ui.newPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.ui.newPassword.useCases.SetNewPasswordUseCase
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class NewPassWordViewModel(
    val setNewPasswordUseCase: SetNewPasswordUseCase,
    val preferencesCacheInteractor: IPreferencesCacheInteractor
) : ViewModel() {

    /**
     * Each outcome copies the current state and changes only its event field.
     */
    val stateWrapper = ViewState(NewPasswordState())

    fun setNewPassword(password: String) {
        viewModelScope.launch {
            // Wrapping the suspend call in a flow lets catch handle its failure, and emit runs
            // only if setNewPasswordUseCase returns normally.
            flow<Unit> {
                setNewPasswordUseCase(password)
                emit(Unit)
            }.catch {
                // Only upstream failures reach this block; an exception thrown inside collect
                // below is not caught by this operator.
                stateWrapper.updateState { it.copy(event = NewPasswordEvents.Error) }
            }.collect {
                // The cached is-password-set flag is invalidated before success is reported.
                preferencesCacheInteractor.invalidateCacheIsPasswordSet()
                stateWrapper.updateState { it.copy(event = NewPasswordEvents.PasswordSuccess) }
            }
        }
    }
}
