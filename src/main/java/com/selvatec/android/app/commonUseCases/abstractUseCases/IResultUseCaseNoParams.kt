/*
 * Same cold-flow wrapper without parameters: each collection of invoke's flow runs doWork once and
 * emits its result.
 */
package com.selvatec.android.app.commonUseCases.abstractUseCases

import kotlinx.coroutines.flow.flow

/** Executes business logic asynchronously and emits its result as a Flow.
 * This is a no param version*/
abstract class IResultUseCaseNoParams <R> {
    operator fun invoke() = flow {
        emit(doWork())
    }

    protected abstract suspend fun doWork(): R
}
