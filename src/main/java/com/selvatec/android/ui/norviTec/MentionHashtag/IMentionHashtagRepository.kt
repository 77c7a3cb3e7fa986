/*
 * Declares the suspending keyword searches for hashtags and mentions, each paged by an offset and
 * a limit.
 */
package com.selvatec.android.ui.norviTec.MentionHashtag

import com.selvatec.android.data.HashTagsResponse
import com.selvatec.android.data.MentionResponse

interface IMentionHashtagRepository {

    suspend fun searchHashTag(
        keyword: String,
        offset: Int,
        limit: Int
    ):HashTagsResponse

    suspend fun searchMentions(
        keyword: String,
        offset: Int,
        limit: Int
    ): MentionResponse
}
