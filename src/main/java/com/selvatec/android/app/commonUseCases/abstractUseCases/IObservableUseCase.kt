/*
 * Turns pushed parameters into a result stream: invoke stores params in a shared flow, and flow
 * switches to createObservable for the newest params, cancelling the previous one.
 */
package com.selvatec.android.app.commonUseCases.abstractUseCases

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest

abstract class IObservableUseCase<P : Any, T> {
    /**
     * Replay of 1 gives late collectors the latest params, and DROP_OLDEST means tryEmit never
     * rejects a value.
     */
    private val paramState = MutableSharedFlow<P>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val flow: Flow<T> = paramState
        .flatMapLatest { createObservable(it) }

    operator fun invoke(params: P) {
        paramState.tryEmit(params)
    }

    protected abstract fun createObservable(params: P): Flow<T>
}
