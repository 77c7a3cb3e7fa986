/*
 * Serializable holder for an optional caption, description, media and original post, all null
 * until set and open for subclasses to override.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Content : Serializable {

    @SerializedName(value = "caption")
    open var caption: Caption? = null

    @SerializedName(value = "description")
    open var description: String? = null

    @SerializedName(value = "media")
    open var media: Media? = null

    @SerializedName(value = "original-post")
    open var originalPost: Post? = null
}
