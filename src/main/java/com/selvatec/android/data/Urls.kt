/*
 * Holds optional link strings, each bound by its field annotation to the JSON key named there, and
 * is Java-serializable.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Urls(
        @field:SerializedName("facebook") var facebook: String? = null,
        @field:SerializedName("twitter") var twitter: String? = null,
        @field:SerializedName("instagram") var instagram: String? = null,
        @field:SerializedName("youtube") var youtube: String? = null,
        @field:SerializedName("the8-app") var the8app: String? = null
) : Serializable
