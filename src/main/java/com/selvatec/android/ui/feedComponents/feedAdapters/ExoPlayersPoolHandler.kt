/*
 * Declares a pool contract for v_2 instances: add, pause all, release and clear, grow, and fetch
 * by position.
 */
package com.selvatec.android.ui.feedComponents.feedAdapters

import w2.v_2

interface ExoPlayersPoolHandler {

    fun addPlayer(player: v_2)
    fun pauseAllPlayers()
    fun releaseAndClearPlayers()
    fun createMorePlayers(): Boolean
    fun getUsedPlayer(position:Int):v_2
}
