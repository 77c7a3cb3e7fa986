/*
 * Receives any error from deleting social data and takes no action on it.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal class RemoveDeletedSocialDataErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Unit?>, e: Throwable) {
    }
}
