/*
 * Collects the worker's request flow until it completes, updating progress on each emission. It
 * then returns the worker's result.
 */
package com.selvatec.android.ui.social.uploadContent

import kotlinx.coroutines.CoroutineScope

import androidx.work.ListenableWorker

private class UploadWorkerRequests(private val worker: UploadWorker) :
    suspend (CoroutineScope) -> ListenableWorker.Result {
    override suspend operator fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        worker.requestsFlow().collect(UploadWorkerProgressCollector(worker))
        // Reached only after collect returns normally. An exception from the flow propagates
        // instead.
        return worker.result
    }
}
