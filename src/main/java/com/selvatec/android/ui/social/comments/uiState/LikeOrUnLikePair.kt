/*
 * Bundles the post comments and the last comments into one Pair, in that order.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment

inline fun likeOrUnLikePair(
    postComments: List<Comment>,
    lastComments: List<Comment>,
) =
    Pair(postComments, lastComments)
