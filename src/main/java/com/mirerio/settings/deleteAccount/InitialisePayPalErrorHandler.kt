/*
 * Error callback for the PayPal fees flow; its body takes no action, so the UI state stays
 * unchanged.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.data.PaypalFees
import kotlinx.coroutines.flow.FlowCollector

internal class InitialisePayPalErrorHandler() {

    suspend operator fun invoke(collector: FlowCollector<PaypalFees>, e: Throwable) {
    }

}
