/*
 * A request body with one string, written under the key "twitterProfileUri" by a generated Moshi
 * adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectTwitterRequest(@Json(name = "twitterProfileUri")
    val twitterProfileUri: String)
