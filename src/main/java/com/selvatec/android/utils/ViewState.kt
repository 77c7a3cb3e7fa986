/*
 * Holds one screen state in a StateFlow. updateState replaces it with the result of a transform of
 * the current value; subscribeToState collects it while the owner is at least started.
 */
package com.selvatec.android.utils

import androidx.lifecycle.LifecycleOwner
import com.selvatec.android.extension.subscribeToStateG
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ViewState<T>(initial: T) {
    private val state = MutableStateFlow(initial)

    val stateFlow: StateFlow<T> = state.asStateFlow()

    // Callers read the value both as a property and through the getter's name.
    @get:JvmName("currentValue")
    val stateCurrentValue: T
        get() = state.value

    fun getStateCurrentValue(): T = state.value

    fun updateState(transform: (T) -> T) = state.update(transform)

    fun subscribeToState(owner: LifecycleOwner, actions: (T) -> Unit) =
        stateFlow.subscribeToStateG(owner) { actions(it) }
}
