/*
 * invoke suspends until the subclass's doWork finishes and returns nothing to the caller.
 */
package com.selvatec.android.app.commonUseCases.abstractUseCases

abstract class IUseCase<P> {
    suspend operator fun invoke(params: P) {
        doWork(params)
    }

    protected abstract suspend fun doWork(params: P)
}
