/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): an animator listener that shows its views
 * while a panel's show or exit animation runs.
 */
package ly.img.android.pesdk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewAnimatorListener(private vararg val views: View?) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) = views.forEach { it?.visibility = View.VISIBLE }
}
