/*
 * Tracks hover, focus and press interactions for a ripple and animates a single alpha toward the
 * level configured for the newest one, or back to zero once none remain. handleInteraction adds
 * start events to a list, removes the matching start on end or cancel, and starts an animation
 * only when the list's last entry changes. drawRipple reads the animated alpha on every draw.
 */
package app.ripple

import N0.l_2
import O0.r0_2
import O0.s0_2
import Q0.f_2
import Uc.K_2
import Uc.g_2
import b0.a_2
import b0.b_2
import w0.i1_2

internal class RippleAlphaController (
    private val bounded: Boolean,
    private val alphaConfig: i1_2<RippleConfiguration>,
) {
    private val animatedAlpha = b_2.b(0f)
    private val interactions = mutableListOf<f0.j_2>()
    /**
     * The top entry an animation was last started for; an event that leaves the same entry on top
     * starts no new animation.
     */
    private var lastInteraction: f0.j_2? = null

    fun drawRipple(
        drawScope: f_2,
        radius: Float,
        color: Long,
    ) {
        // A NaN radius means none was given, so one is derived from the draw scope and bounded
        // instead.
        val actualRadius: Float = if (radius.isNaN()) {
            RippleAlphaCalculator.defaultRadius(drawScope, bounded, drawScope.b())
        } else {
            drawScope.Z0(radius)
        }
        val alpha = animatedAlpha.m()
        // At zero alpha nothing is drawn.
        if (alpha > 0f) {
            val modulatedColor = s0_2.p(color, alpha)
            if (bounded) {
                val clipWidth = l_2.i(drawScope.b())
                val clipHeight = l_2.g(drawScope.b())
                val clipOp = r0_2.a.b()
                // Clips the circle to the drawing bounds, then restores the canvas and size
                val drawContext = drawScope.c1()
                val previousSize = drawContext.b()
                drawContext.c().s()
                drawContext.a().c(0f, 0f, clipWidth, clipHeight, clipOp)
                f_2.g1(drawScope, modulatedColor, actualRadius)
                drawContext.c().l()
                drawContext.d(previousSize)
            } else {
                f_2.g1(drawScope, modulatedColor, actualRadius)
            }
        }
    }

    fun handleInteraction(interaction: f0.j_2, scope: K_2) {
        when (interaction) {
            is f0.g_2 -> interactions.add(interaction)
            is f0.h_2 -> interactions.remove(interaction.a())
            is f0.d_2 -> interactions.add(interaction)
            is f0.e_2 -> interactions.remove(interaction.a())
            is f0.b_2 -> interactions.add(interaction)
            is f0.c_2 -> interactions.remove(interaction.a())
            is f0.a_2 -> interactions.remove(interaction.a())
            else -> return
        }
        // The newest still-active interaction wins: after hover then press, press is on top, and
        // releasing the press leaves hover on top again.
        val newInteraction = interactions.lastOrNull()
        if (lastInteraction != newInteraction) {
            if (newInteraction != null) {
                val targetAlpha = when (newInteraction) {
                    is f0.g_2 -> alphaConfig.value.hoveredAlpha
                    is f0.d_2 -> alphaConfig.value.focusedAlpha
                    is f0.b_2 -> alphaConfig.value.pressedAlpha
                    else -> 0f
                }
                val newAlpha = targetAlpha
                val spec = InteractionSpecs.incomingSpec(newInteraction)
                g_2.d(scope) { a_2.f(animatedAlpha, newAlpha, spec) }
            } else {
                // With the list empty, the exit spec comes from the interaction that was last on
                // top, and alpha returns to zero.
                val spec = InteractionSpecs.outgoingSpec(lastInteraction)
                g_2.d(scope) { a_2.f(animatedAlpha, 0f, spec) }
            }
            lastInteraction = newInteraction
        }
    }
}
