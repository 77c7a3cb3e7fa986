/*
 * Base fragment that guards against navigating twice. Each navigation method acts only when the
 * fragment is added and no navigation has started since the last pause. It then sets the flag
 * before calling the NavController. The flag clears in onPause, so only one navigation can happen
 * per resume.
 */
package com.selvatec.android.ui.safeNavigation

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.welledor.sdk.R
import com.selvatec.android.ui.activities.BaseFragment

open class BaseNavHostFragment : BaseFragment() {

    /**
     * For example, with two quick taps the first navigates and the second is ignored until the
     * fragment pauses.
     */
    private var navigationInProgress = false

    private fun createAnimationNavOptions(): NavOptions {
        return NavOptions.Builder()
            .setEnterAnim(R.anim.trans_left_in)
            .setExitAnim(R.anim.trans_left_out)
            .setPopEnterAnim(R.anim.trans_right_in)
            .setPopExitAnim(R.anim.trans_right_out)
            .build()
    }

    override fun onPause() {
        // This reset must happen on pause, or the fragment could never navigate again after
        // returning to it.
        navigationInProgress = false
        super.onPause()
    }

    fun safeBackNavigation(resId: Int) {
        if (isAdded && !navigationInProgress) {
            navigationInProgress = true
            // Passing false pops entries above resId and keeps resId itself on the stack.
            findNavController().popBackStack(resId, false)
        }
    }

    fun safeNavigation(resId: Int, withAnimation: Boolean = false) {
        if (isAdded && !navigationInProgress) {
            navigationInProgress = true
            // The slide animations are applied only when withAnimation is true; null leaves the
            // NavController's defaults.
            findNavController().navigate(resId, null,if (withAnimation) createAnimationNavOptions() else null)
        }
    }

    fun safeBackNavigation() {
        if (isAdded && !navigationInProgress) {
            navigationInProgress = true
            findNavController().popBackStack()
        }
    }

    fun safeNavigation(navDirections: NavDirections, withAnimation: Boolean = false) {
        if (isAdded && !navigationInProgress) {
            navigationInProgress = true
            findNavController().navigate(navDirections, if (withAnimation) createAnimationNavOptions() else null)
        }
    }
}
