/*
 * Callback that records the full-name measurement and then recomputes the showUsernameDelegate
 * flag from the three stored widths.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import b1.q

import w0.i0_2
import w0.l0_2

import w1.d_2
import w1.h_2
import w1.r_2

internal class ShowUsernameLambda(
    private val localDensity: d_2,
    private val fullNameWidthDelegate: i0_2,
    private val usernameWidthDelegate: i0_2,
    private val availableWidthDelegate: i0_2,
    private val showUsernameDelegate: l0_2
) : (q) -> Unit {
    override fun invoke(coordinates: q) {
        // This write must come before the comparison, because the comparison reads the value back
        // from this delegate rather than using it directly.
        `RalreRixUI$lambda$2`(fullNameWidthDelegate, r_2.g(coordinates.a()))
        // Example: full name 100, username 80, spacing 4 and available 300 give 184 < 220, so the
        // flag is true.
        val spaceBetweenWidth = localDensity.Z0(h_2.f(2f))
        // The username is shown only if it fits next to the full name in the available width
        `RalreRixUI$lambda$11`(
            showUsernameDelegate,
            `RalreRixUI$lambda$1`(fullNameWidthDelegate) + `RalreRixUI$lambda$4`(usernameWidthDelegate) +
                    spaceBetweenWidth < `RalreRixUI$lambda$7`(availableWidthDelegate) - 24 - 56
        )
    }
}
