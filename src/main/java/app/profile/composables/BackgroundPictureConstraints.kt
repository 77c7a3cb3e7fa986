/*
 * Lays out the header's cover image: anchored to the top, as wide as the layout, and 80% of its
 * height.
 */
package app.profile.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BackgroundPictureConstraints : (ConstrainScope) -> Unit {
    override fun invoke(backgroundPictureRef: ConstrainScope) {
        with(backgroundPictureRef) {
            top.linkTo(parent.top)
            width = Dimension.matchParent
            height = Dimension.percent(0.8f)
        }
    }
}
