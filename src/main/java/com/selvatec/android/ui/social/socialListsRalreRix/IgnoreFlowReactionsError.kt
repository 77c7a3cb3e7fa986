/*
 * Error handler with an empty body, so the error is dropped without emitting anything or changing
 * state.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<*>.ignoreFlowReactionsError(error: Throwable) {

}
