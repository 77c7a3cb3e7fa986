/*
 * Plain pair of a flow post id and its original post id.
 */
package com.selvatec.android.data.ralreRix

data class FlowPostsIds(
    val ralreRixId: String,
    val originalPostId: String
)
