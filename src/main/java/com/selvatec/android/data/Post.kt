/*
 * Holds a post's id and content and resolves reposts. A post whose content carries an originalPost
 * is a repost, and origin steps one level to that original. getMedia falls back to the original's
 * media and recurses through nested reposts until it finds media or runs out of content.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
open class Post {
    @SerializedName("id")
    open var id: Long = 0

    @SerializedName("content")
    open var content: Content? = null

    val origin: Post
        get() {
            return if (isRepost) {
                content!!.originalPost!!
            } else {
                this
            }
        }

    fun getMedia(): Media? {
        return if (content != null && content!!.media != null) {
            content!!.media
        } else if (content != null && content!!.originalPost != null) {
            content!!.originalPost!!.getMedia()
        } else null
    }

    val isRepost: Boolean
        get() = content != null && content!!.originalPost != null
}
