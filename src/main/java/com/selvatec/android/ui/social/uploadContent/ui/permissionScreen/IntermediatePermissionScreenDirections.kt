/*
 * Gives a navigation action from the intermediate permission screen to the upload media picker,
 * carrying no arguments; the class itself cannot be instantiated.
 */
package com.selvatec.android.ui.social.uploadContent.ui.permissionScreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welledor.sdk.R

class IntermediatePermissionScreenDirections private constructor() {
    companion object {
        fun actionIntermediatePermissionScreenToUploadMediaPicker(): NavDirections =
            ActionOnlyNavDirections(R.id.action_intermediatePermissionScreen_to_uploadMediaPicker)
    }
}
