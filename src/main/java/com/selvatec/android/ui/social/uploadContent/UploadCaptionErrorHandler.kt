/*
 * Error handler for a failed caption post. It logs the exception message and emits nothing to the
 * collector.
 */
package com.selvatec.android.ui.social.uploadContent

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

private class UploadCaptionErrorHandler {
    suspend operator fun invoke(flowcollector: FlowCollector<*>, e: Throwable) {
        Timber.e("caption post failed ${e.message}")

    }
}
