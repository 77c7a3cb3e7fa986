/*
 * Error hook for the remove-comment flow; its body ignores the throwable.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<T>.removeCommentActionError(
    e: Throwable
) {
}
