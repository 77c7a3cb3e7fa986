/*
 * A delegated-property observer that drives a tree's confetti view from changes to a ConfettiEnum
 * value.
 */
package com.selvatec.stage

import com.selvatec.android.app.feedComponents.ConfettiEnum
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ConfettiStateObserver(
    initialValue: ConfettiEnum,
    private val tree: SponsorTree
) : ObservableProperty<ConfettiEnum>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: ConfettiEnum,
        newValue: ConfettiEnum
    ) {
        // Assigning the same value again does nothing, so a repeated CanPlay does not restart the
        // animation.
        if (oldValue != newValue) {
            when (newValue) {
                ConfettiEnum.CanPlay -> {
                    tree.playConfettiAnimation()
                }
                ConfettiEnum.NotPlaying -> {
                    tree.hideConfetti()
                }
                else -> {
                    tree.hideConfetti()
                }
            }
        }
    }
}
