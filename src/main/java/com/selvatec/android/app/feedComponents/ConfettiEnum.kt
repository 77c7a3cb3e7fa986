/*
 * Lists whether confetti has not played, has played, or may play.
 */
package com.selvatec.android.app.feedComponents

enum class ConfettiEnum {
    NotPlaying,
    Played,
    CanPlay
}
