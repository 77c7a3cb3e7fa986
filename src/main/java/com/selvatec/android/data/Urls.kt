/*
 * Holds optional link strings, each bound by its field annotation to the JSON key named there, and
 * is Java-serializable.
 */
package com.selvatec.android.data

import jsonannotation.JsonName
import java.io.Serializable

class Urls(
        @field:JsonName("facebook") var facebook: String? = null,
        @field:JsonName("twitter") var twitter: String? = null,
        @field:JsonName("instagram") var instagram: String? = null,
        @field:JsonName("youtube") var youtube: String? = null,
        @field:JsonName("the8-app") var the8app: String? = null
) : Serializable
