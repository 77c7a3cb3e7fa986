/*
 * Callback that records two values derived from the received coordinates into the delegates it was
 * built with.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import b1.q

import w0.i0_2
import w0.l0_2

import w1.d_2
import w1.r_2

internal class MeasureWidthLambda(
    private val localDensity: d_2,
    private val availableWidthDelegate: i0_2,
    private val columnHeightDpDelegate: l0_2
) : (q) -> Unit {
    override fun invoke(coordinates: q) {
        `RalreRixUI$lambda$8`(availableWidthDelegate, r_2.g(coordinates.a()))
        // Unlike the first value, this one passes through localDensity.t before it is stored in
        // columnHeightDpDelegate.
        `RalreRixUI$lambda$33$lambda$32$lambda$14`(columnHeightDpDelegate, localDensity.t(r_2.f(coordinates.a())))
    }
}
