/*
 * A single companion function wraps the add-caption-video to set-external-link action id in
 * ActionOnlyNavDirections and returns it as NavDirections. The class cannot be instantiated.
 */
package com.selvatec.android.ui.social.uploadContent.ui.addCaption.addCaptionVideo

import com.welledor.sdk.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AddCaptionVideoFragmentDirections private constructor() {
    companion object {
        fun actionAddCaptionVideoFragmentToSetExternalLink(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addCaptionVideoFragment_to_setExternalLink)
    }
}
