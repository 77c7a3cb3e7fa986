/*
 * Lets a list adapter say whether the item at a position is a video.
 */
package com.selvatec.android.precaching

interface VideoPlayingAdapter {
    fun isItemVideo(position: Int): Boolean


}
