/*
 * Contract for sending errors of type T, or Throwables, into a channel exposed as a flow that a
 * view lifecycle owner listens to.
 */
package com.selvatec.android.ui.components.topToast.ErrorToastDelegation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LifecycleOwner

/**
 * An interface extension to show toast with error type.
 */
interface IErrorToastDelegation<T> {
    val _errorState: Channel<T>
    val errorsToShow: Flow<T>
    fun listenToErrors(
        viewLifecycleOwner: LifecycleOwner,
        toastActions: (error: T) -> Unit
    )

    suspend fun sendError(error: Throwable)
    suspend fun sendError(error: T)
}
