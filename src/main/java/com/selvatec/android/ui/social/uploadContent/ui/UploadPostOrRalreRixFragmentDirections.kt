/*
 * Companion functions build the two navigation actions that leave the upload post-or-flow screen.
 * Each wraps one action resource id in ActionOnlyNavDirections and returns it as NavDirections,
 * and the private constructor prevents instances.
 */
package com.selvatec.android.ui.social.uploadContent.ui

import com.welledor.sdk.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class UploadPostOrRalreRixFragmentDirections private constructor() {
    companion object {
        fun actionUploadPostOrRalreRixToUploadRalreRix(): NavDirections =
            ActionOnlyNavDirections(R.id.action_uploadPostOrRalreRix_to_uploadRalreRix)

        fun actionUploadPostOrRalreRixToUploadPost(): NavDirections =
            ActionOnlyNavDirections(R.id.action_uploadPostOrRalreRix_to_uploadPost)
    }
}
