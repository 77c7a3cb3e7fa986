/*
 * Callback that makes two a_2.a calls, each pairing two values read from the received scope, with
 * identical fixed trailing arguments.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import z1.e_2
import z1.u_2
import z1.z_2

internal class ConstrainTopStartLambda : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        u_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.f(), constrainAs.e().d(), 0.0f, 0.0f, 6, null)
    }
}
