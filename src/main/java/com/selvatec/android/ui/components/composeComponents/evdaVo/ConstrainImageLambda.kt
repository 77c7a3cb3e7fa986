/*
 * Callback making two a_2.a calls: the first pairs a scope value with one taken from imageRef, the
 * second pairs two scope values.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import z1.e_2
import z1.f_2
import z1.z_2

internal class ConstrainImageLambda(private val imageRef: f_2) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        z_2.a_2.a(constrainAs.f(), imageRef.b(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.c(), constrainAs.e().b(), 0.0f, 0.0f, 6, null)
    }
}
