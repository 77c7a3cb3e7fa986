/*
 * The media item for a video URI: the player's current item when it already plays that URI, so a
 * replay keeps its item, otherwise a new one.
 */
package com.selvatec.android.precaching

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

fun getMediaItem(player: Player, uri: Uri): MediaItem =
    player.currentMediaItem?.takeIf { it.localConfiguration?.uri == uri } ?: MediaItem.fromUri(uri)

fun getMediaItem(player: Player, url: String): MediaItem = getMediaItem(player, Uri.parse(url))
