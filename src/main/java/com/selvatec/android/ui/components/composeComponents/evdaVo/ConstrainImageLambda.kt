/*
 * Constraint block that starts the element at imageRef's end and ends it at the parent's end.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainImageLambda(private val imageRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(imageRef.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
