/*
 * Holds a media record mapped by Gson, with hyphenated JSON keys and mutable, all-nullable fields.
 * It is open and Serializable, so it can be subclassed and passed through Java serialization.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Media : Serializable {
    @SerializedName("thumbnail-url")
    var thumbnail: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("cropping-mode")
    var croppingMode: String? = null

    @SerializedName("feed-image-url")
    var feedImage: String? = null

    @SerializedName("content-url")
    var content: String? = null
}
