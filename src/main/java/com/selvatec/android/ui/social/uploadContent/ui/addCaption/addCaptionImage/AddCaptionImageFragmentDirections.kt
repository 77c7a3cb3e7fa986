/*
 * A single companion function wraps the add-caption-image to set-external-link action id in
 * ActionOnlyNavDirections and returns it as NavDirections. The class cannot be instantiated.
 */
package com.selvatec.android.ui.social.uploadContent.ui.addCaption.addCaptionImage

import com.welledor.sdk.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AddCaptionImageFragmentDirections private constructor() {
    companion object {
        fun actionAddCaptionImageFragmentToSetExternalLink(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addCaptionImageFragment_to_setExternalLink)
    }
}
