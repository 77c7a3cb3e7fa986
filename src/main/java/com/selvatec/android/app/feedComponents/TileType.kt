/*
 * Const String names for tile kinds, each value equal to its identifier.
 */
package com.selvatec.android.app.feedComponents

object TileType {
    const val CreatorContent = "CreatorContent"
    const val CommentLikeContent = "CommentLikeContent"
    const val CommentReplyLikeContent = "CommentReplyLikeContent"
}
