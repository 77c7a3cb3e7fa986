/*
 * Plugs a single suspending doWork into IObservableUseCase, so each params value emits one result
 * unless newer params cancel it first.
 */
package com.selvatec.android.app.commonUseCases.abstractUseCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class ISuspendObservableUseCase<P : Any, T> : IObservableUseCase<P, T>() {

    override fun createObservable(params: P): Flow<T> = flow {
        emit(doWork(params))
    }

    abstract suspend fun doWork(params: P): T
}
