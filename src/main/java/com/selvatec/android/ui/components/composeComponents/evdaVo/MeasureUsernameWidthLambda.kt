/*
 * Callback that stores the value r_2.g derives from the received coordinates into
 * usernameWidthDelegate, where later reads pick it up.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import b1.q

import w0.i0_2

import w1.r_2

internal class MeasureUsernameWidthLambda(private val usernameWidthDelegate: i0_2) : (q) -> Unit {
    override fun invoke(coordinates: q) {
        `RalreRixUI$lambda$5`(usernameWidthDelegate, r_2.g(coordinates.a()))
    }
}
