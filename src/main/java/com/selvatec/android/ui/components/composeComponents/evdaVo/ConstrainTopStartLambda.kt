/*
 * Constraint block that links the element's top and start to the parent's top and start, as
 * RalreRixUI places the avatar.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainTopStartLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
