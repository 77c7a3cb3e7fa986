package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class Content {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("media")
    var media: Media = Media()

    @SerializedName("you-tube-title")
    var youtubeTitle: String? = null
}
