/*
 * Provides the navigation actions that the upload media picker can fire, as functions on a holder
 * class that cannot be instantiated. Each one returns a NavDirections that carries only an action
 * id from the SDK's R class and no arguments, ready to be passed to a NavController's navigate
 * call.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welledor.sdk.R

/**
 * Navigation actions that lead away from the upload media picker.
 */
class UploadMediaPickerDirections private constructor() {
    /**
     * Each call builds a new ActionOnlyNavDirections, so its argument bundle is always empty and
     * the destination depends only on the action id in the navigation graph.
     */
    companion object {
        fun actionUploadMediaPickerToAddCaptionImageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_uploadMediaPicker_to_addCaptionImageFragment)

        fun actionUploadMediaPickerToAddCaptionVideoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_uploadMediaPicker_to_addCaptionVideoFragment)

        fun actionUploadMediaPickerToIntermediatePermissionScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_uploadMediaPicker_to_intermediatePermissionScreen)

        /**
         * This uses a different action id from the action above, so callers choose between two
         * separate graph actions.
         */
        fun actionUploadMediaPickerToIntermediatePermissionScreen2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_uploadMediaPicker_to_intermediatePermissionScreen2)

        fun actionUploadMediaPickerToUploadPostOrRalreRix(): NavDirections =
            ActionOnlyNavDirections(R.id.action_uploadMediaPicker_to_uploadPostOrRalreRix)
    }
}
