/*
 * Supplies the navigation target from the starting-apply screen to the load-video screen; the
 * private constructor leaves only the companion factory usable.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow

import com.mirerio.settings.R
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import androidx.navigation.NavDirections as NavigationDirections

class BeCreatorStartingApplyFragmentDirections private constructor() {
    companion object {
        fun actionBeCreatorStartingApplyToBeCreatorLoadVideoFragment(): NavigationDirections =
            ActionIdDirections(R.id.action_beCreatorStartingApply_to_beCreatorLoadVideoFragment)
    }
}
