/*
 * A flow catch action that logs the error message through Timber. It emits nothing, so the flow
 * ends without error.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SocialOverviewErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        Timber.e("Error in me-social-overview call. ${error.message}")
    }
}
