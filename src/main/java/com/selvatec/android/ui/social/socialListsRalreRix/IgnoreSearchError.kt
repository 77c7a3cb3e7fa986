/*
 * Error handler with an empty body, so a search error is dropped without emitting or showing
 * anything.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<*>.ignoreSearchError(error: Throwable) {

}
