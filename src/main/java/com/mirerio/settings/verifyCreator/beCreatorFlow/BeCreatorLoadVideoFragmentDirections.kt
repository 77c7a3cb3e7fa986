/*
 * Supplies the navigation target from the load-video screen to the connect-social screen, wrapping
 * its action id as NavDirections.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow

import com.mirerio.settings.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class BeCreatorLoadVideoFragmentDirections private constructor() {
    companion object {
        fun actionBeCreatorLoadVideoFragmentToBeCreatorConnectSocial(): NavDirections =
            ActionOnlyNavDirections(R.id.action_beCreatorLoadVideoFragment_to_beCreatorConnectSocial)
    }
}
