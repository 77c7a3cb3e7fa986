/*
 * Wraps one page of stickers from JSON together with the total animated sticker count and page
 * count.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class StickerDto(@Expose @SerializedName("totalAnimatedStickers") val total: Int,
                 @Expose @SerializedName("pages") val pages: Int,
                 @Expose @SerializedName("data") val stickers: List<Sticker>
)
