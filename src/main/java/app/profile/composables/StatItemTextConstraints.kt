/*
 * A constraint block for a StatItem's label that places it directly under the given value
 * reference and centres it horizontally between the parent's edges.
 */
package app.profile.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StatItemTextConstraints(
    private val valueRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(labelRef: ConstrainScope) {
        with(labelRef) {
            top.linkTo(valueRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
