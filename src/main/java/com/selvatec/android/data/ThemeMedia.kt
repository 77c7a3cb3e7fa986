/*
 * Nullable url, cover url and media type for a theme item; Serializable so it fits Java object
 * streams.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ThemeMedia (
    @SerializedName("url") var url: String? =null,
    @SerializedName("cover-url") var coverurl: String? =null,
    @SerializedName("media-type") var mediaType: String? =null
): Serializable{

}
