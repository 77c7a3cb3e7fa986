/*
 * Receives the throwable from a failed single-comment refresh; its body emits nothing.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <T> FlowCollector<T>.refreshDataWithSingleCommentError(e: Throwable) {

}
