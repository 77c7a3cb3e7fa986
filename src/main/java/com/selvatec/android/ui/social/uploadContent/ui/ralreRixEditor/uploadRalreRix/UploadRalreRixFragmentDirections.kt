/*
 * Provides the navigation action from the flow-post upload screen to the post-or-flow-post upload
 * destination.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor.uploadRalreRix

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welledor.sdk.R

class UploadRalreRixFragmentDirections private constructor() {
    companion object {
        /**
         * The action carries no arguments.
         */
        fun actionUploadRalreRixToUploadPostOrRalreRix(): NavDirections =
            ActionOnlyNavDirections(R.id.action_uploadRalreRix_to_uploadPostOrRalreRix)
    }
}
