/*
 * Declares a pool contract for ExoPlayer instances: add, pause all, release and clear, grow, and
 * fetch by position.
 */
package com.selvatec.android.ui.feedComponents.feedAdapters

import androidx.media3.exoplayer.ExoPlayer

interface ExoPlayersPoolHandler {

    fun addPlayer(player: ExoPlayer)
    fun pauseAllPlayers()
    fun releaseAndClearPlayers()
    fun createMorePlayers(): Boolean
    fun getUsedPlayer(position:Int):ExoPlayer
}
