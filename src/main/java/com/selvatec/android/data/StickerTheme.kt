/*
 * Groups sticker ids under a named theme with icon data, compared by value.
 */
package com.selvatec.android.data

data class StickerTheme(
    val id: String,
    val name: String,
    val stickerIds: List<String>,
    val iconData : Map<String,Any>
)
