/*
 * What sharing a flow post gives back: the post id, its text in each translated language and
 * the link to share, which is null when the server sends none.
 */
package com.selvatec.android.data.ralreRix

data class FlowGetPostDetailShareBaseResponse(
    val postId: String,
    val translations: Map<String, String>,
    val shareLink: String?
)
