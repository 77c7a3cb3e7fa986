/*
 * Reads a comment id under the JSON key id and converts it to a PostCommentResponse unchanged.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCommentResponseForNormalPosts (
    @param:Json(name = "id") val id : String){
    fun convertToPostCommentResponse() : PostCommentResponse {
        return PostCommentResponse(id = this.id)
    }
}
