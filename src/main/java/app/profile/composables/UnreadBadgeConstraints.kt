/*
 * A constraint block for the unread badge: its bottom meets the given label's top and its end
 * meets the parent's end.
 */
package app.profile.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class UnreadBadgeConstraints(
    private val labelRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(badgeRef: ConstrainScope) {
        with(badgeRef) {
            bottom.linkTo(labelRef.top)
            end.linkTo(parent.end)
        }
    }
}
