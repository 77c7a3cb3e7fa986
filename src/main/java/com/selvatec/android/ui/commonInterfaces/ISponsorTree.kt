/*
 * Declares a pause hook and a resume hook that implementers must supply.
 */
package com.selvatec.android.ui.commonInterfaces

interface ISponsorTree {
    fun onPausePlayers()
    fun resumePlayer()
}
