/*
 * Returns both comment lists unchanged as a pair, the in-comments list first and the UI list
 * second.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment

internal suspend inline fun removeDeletedCommentPair(
    listCommentsInComments: List<Comment>,
    listCommentsInUi: List<Comment>,
): Pair<List<Comment>, List<Comment>> {
    return Pair(listCommentsInComments, listCommentsInUi)
}
