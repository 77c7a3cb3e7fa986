/*
 * Holds one media item's URL and type, read from the JSON keys content-url and type.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName
class Media {
    @SerializedName("content-url")
    var contentUrl: String? = null

    @SerializedName("type")
    var type: String? = null
}
