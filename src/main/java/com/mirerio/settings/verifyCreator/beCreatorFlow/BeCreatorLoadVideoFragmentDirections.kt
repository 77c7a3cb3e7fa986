/*
 * Supplies the navigation target from the load-video screen to the connect-social screen, wrapping
 * its action id as NavigationDirections.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow

import com.mirerio.settings.R
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import androidx.navigation.NavDirections as NavigationDirections

class BeCreatorLoadVideoFragmentDirections private constructor() {
    companion object {
        fun actionBeCreatorLoadVideoFragmentToBeCreatorConnectSocial(): NavigationDirections =
            ActionIdDirections(R.id.action_beCreatorLoadVideoFragment_to_beCreatorConnectSocial)
    }
}
