/*
 * Mutable name and code pair, both nullable and defaulting to null.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class ContentCategory(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("code")
    var code: String? = null,
)
