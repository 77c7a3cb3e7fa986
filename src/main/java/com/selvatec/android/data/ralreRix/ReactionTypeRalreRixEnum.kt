/*
 * Lists the reaction kinds a flow post can carry, starting with Unknown.
 */
package com.selvatec.android.data.ralreRix

enum class ReactionTypeRalreRixEnum {
    Unknown, Love, Share, Repost
}
