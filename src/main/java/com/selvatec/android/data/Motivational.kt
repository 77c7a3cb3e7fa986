/*
 * Gson-mapped item whose JSON keys are hyphenated, so each property carries its own
 * SerializedName.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor also exists and keys absent from the
 * JSON keep 0 or null.
 */
class Motivational(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("position") var position: Int? = null,
        @SerializedName("image-url") val imageUrl: String? = null,
        @SerializedName("video-url") val videoUrl: String? = null,
        @SerializedName("video-thumbnail") val videoThumbnail: String? = null,
        @SerializedName("button-text") val buttonText: String? = null,
        @SerializedName("button-url") val buttonUrl: String? = null,
        @SerializedName("author-logo-url") val authorLogoUrl: String? = null,
        @SerializedName("author-logo-name") val authorLogoName: String? = null,
        @SerializedName("tagline") val tagline: String? = null)
