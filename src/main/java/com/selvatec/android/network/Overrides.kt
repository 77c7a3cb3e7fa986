/*
 * Gson body with optional caption and user-description overrides, both defaulting to null.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class Overrides (
    @SerializedName("caption")
    val caption: String? = null,
    @SerializedName("user-description")
    val description: String? = null
)
