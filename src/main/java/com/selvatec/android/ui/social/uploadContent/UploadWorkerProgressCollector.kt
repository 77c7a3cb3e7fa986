/*
 * Collector for the worker's request flow. On every emitted string it writes the same progress
 * data to the worker and ignores the string's content.
 */
package com.selvatec.android.ui.social.uploadContent

import kotlinx.coroutines.flow.FlowCollector

import androidx.work.Data

internal class UploadWorkerProgressCollector(private val worker: UploadWorker) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val data = Data.Builder().put("", 100).build()
        worker.setProgress(data)
        worker.result
    }
}
