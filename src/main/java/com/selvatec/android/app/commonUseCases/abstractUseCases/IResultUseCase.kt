/*
 * Wraps doWork in a cold flow, so the work runs again on every collection and emits one value.
 */
package com.selvatec.android.app.commonUseCases.abstractUseCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Executes business logic asynchronously and emits its result as a Flow. */
abstract class IResultUseCase <P, R> {
    operator fun invoke(params: P): Flow<R> = flow {
        emit(doWork(params))
    }

    protected abstract suspend fun doWork(params: P): R
}
