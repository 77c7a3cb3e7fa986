/*
 * A sticker read from JSON by name, id and free-form data; isSelected is mutable and nullable and
 * defaults to false.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Sticker(@Expose @SerializedName("name") val name: String,
              @Expose @SerializedName("id") val id: String,
              @Expose @SerializedName("stickerData") val stickerData: Map<String, Any>,
              var isSelected: Boolean? = false
)
