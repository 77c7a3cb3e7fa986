/*
 * Takes the error from a failed replies request, emits nothing and leaves the state unchanged.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.getRepliesCatch(
    it: Throwable
) {

}
