/*
 * Immutable Gson model holding a description, a user-supplied description and that text's maximum
 * length. Every field defaults to null.
 */
package com.selvatec.android.network

import com.google.gson.annotations.SerializedName

class CreativeDescription(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("user-description")
    val userDescription: String? = null,
    @SerializedName("user-description-max-length")
    val maxLength: Int? = null
    )
