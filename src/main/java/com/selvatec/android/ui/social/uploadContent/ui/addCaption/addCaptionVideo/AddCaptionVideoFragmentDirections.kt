/*
 * A single companion function wraps the add-caption-video to set-external-link action id in a_2
 * and returns it as l_2. The class cannot be instantiated.
 */
package com.selvatec.android.ui.social.uploadContent.ui.addCaption.addCaptionVideo

import com.welledor.sdk.R
import v3.a_2
import v3.l_2

class AddCaptionVideoFragmentDirections private constructor() {
    companion object {
        fun actionAddCaptionVideoFragmentToSetExternalLink(): l_2 =
            a_2(R.id.action_addCaptionVideoFragment_to_setExternalLink)
    }
}
