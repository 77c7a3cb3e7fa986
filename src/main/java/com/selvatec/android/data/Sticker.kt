/*
 * A sticker read from JSON by name, id and free-form data; isSelected is mutable and nullable and
 * defaults to false.
 */
package com.selvatec.android.data

import h7.JsonField
import h7.WalletEvent

class Sticker(@WalletEvent @JsonField("name") val name: String,
              @WalletEvent @JsonField("id") val id: String,
              @WalletEvent @JsonField("stickerData") val stickerData: Map<String, Any>,
              var isSelected: Boolean? = false
)
