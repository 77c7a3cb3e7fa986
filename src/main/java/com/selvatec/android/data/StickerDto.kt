/*
 * Wraps one page of stickers from JSON together with the total animated sticker count and page
 * count.
 */
package com.selvatec.android.data

import h7.JsonField
import h7.WalletEvent

class StickerDto(@WalletEvent @JsonField("totalAnimatedStickers") val total: Int,
                 @WalletEvent @JsonField("pages") val pages: Int,
                 @WalletEvent @JsonField("data") val stickers: List<Sticker>
)
