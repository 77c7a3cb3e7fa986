/*
 * The player events a feed video holder reacts to, one per player listener callback.
 */
package com.selvatec.android.precaching.exoplayerUtils

enum class ExoplayerEvents {
    IsPlaying,
    IsNotPlaying,
    StateIdle,
    Buffering,
    StateReady,
    StateEnded,
    OnError,
    OnRenderedFirstFrame,
    OnSurfaceSizeChanged,
    OnVideoSizeChanged
}
