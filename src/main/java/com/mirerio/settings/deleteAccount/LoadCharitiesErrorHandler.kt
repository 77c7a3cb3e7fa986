/*
 * Handles a failed charities flow by sending the throwable to Sentry with a fixed label and
 * logging it at debug level through Timber. The UI state is not touched, so the screen keeps its
 * previous action.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.data.PayoutCharity
import com.selvatec.android.network.sendErrorEventToSentry
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class LoadCharitiesErrorHandler() {

    suspend operator fun invoke(collector: FlowCollector<Resource<List<PayoutCharity>>>, e: Throwable) {
        e.sendErrorEventToSentry("GetCharities Action on Delete")
        Timber.d(e, "Error loading charities")
    }

}
