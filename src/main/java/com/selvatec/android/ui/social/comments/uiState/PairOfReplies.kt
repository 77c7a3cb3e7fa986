/*
 * Bundles the filtered replies and the reversed last replies into one Pair, in that order.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment

inline fun pairOfReplies(
    filterRepliesAndPinnedReplies: List<Comment>,
    reversedLastReplies: List<Comment>,
) = Pair(filterRepliesAndPinnedReplies, reversedLastReplies)
