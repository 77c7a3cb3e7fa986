/*
 * A constraint block, applied through constrainAs to each StatItem's value text, that centres the
 * text horizontally between the parent's edges.
 */
package app.profile.composables

import androidx.constraintlayout.compose.ConstrainScope

// Places a stat item's number at the top of the item.
object ProfileNumbersConstraints : (ConstrainScope) -> Unit {

    override fun invoke(numbersRef: ConstrainScope) {
        with(numbersRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
