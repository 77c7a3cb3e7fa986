/*
 * Holds the string key used for the celebrate-friend sticker type.
 */
package com.selvatec.android.data

object StickerType {
    const val CELEBRATE_FRIEND : String = "celebrateFriend"
}
