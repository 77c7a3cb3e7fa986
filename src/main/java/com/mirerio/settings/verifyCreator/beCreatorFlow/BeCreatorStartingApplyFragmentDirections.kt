/*
 * Supplies the navigation target from the starting-apply screen to the load-video screen; the
 * private constructor leaves only the companion factory usable.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow

import com.mirerio.settings.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class BeCreatorStartingApplyFragmentDirections private constructor() {
    companion object {
        fun actionBeCreatorStartingApplyToBeCreatorLoadVideoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_beCreatorStartingApply_to_beCreatorLoadVideoFragment)
    }
}
