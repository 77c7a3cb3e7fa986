/*
 * Mutable name and code pair, both nullable and defaulting to null.
 */
package com.selvatec.android.data

import serialization.SerializedKey

class ContentCategory(
    @SerializedKey("name")
    var name: String? = null,
    @SerializedKey("code")
    var code: String? = null,
)
