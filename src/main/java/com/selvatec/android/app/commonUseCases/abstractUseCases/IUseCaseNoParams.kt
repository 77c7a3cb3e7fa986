/*
 * invoke suspends the caller until doWork completes; no result comes back, only completion or an
 * exception.
 */
package com.selvatec.android.app.commonUseCases.abstractUseCases

/**
 * This is a version using no params.
 *
 * */
abstract class IUseCaseNoParams {
    suspend operator fun invoke() {
        doWork()
    }

    protected abstract suspend fun doWork()
}
