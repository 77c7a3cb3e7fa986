/*
 * Serializable holder for an optional caption, description, media and original post, all null
 * until set and open for subclasses to override.
 */
package com.selvatec.android.data

import serialization.SerializedKey
import java.io.Serializable

open class Content : Serializable {

    @SerializedKey(value = "caption")
    open var caption: Caption? = null

    @SerializedKey(value = "description")
    open var description: String? = null

    @SerializedKey(value = "media")
    open var media: Media? = null

    @SerializedKey(value = "original-post")
    open var originalPost: Post? = null
}
