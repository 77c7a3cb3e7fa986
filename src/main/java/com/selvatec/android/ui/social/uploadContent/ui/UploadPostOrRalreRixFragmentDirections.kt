/*
 * Companion functions build the two navigation actions that leave the upload post-or-flow screen.
 * Each wraps one action resource id in a_2 and returns it as l_2, and the private constructor
 * prevents instances.
 */
package com.selvatec.android.ui.social.uploadContent.ui

import com.welledor.sdk.R
import v3.a_2
import v3.l_2

class UploadPostOrRalreRixFragmentDirections private constructor() {
    companion object {
        fun actionUploadPostOrRalreRixToUploadRalreRix(): l_2 =
            a_2(R.id.action_uploadPostOrRalreRix_to_uploadRalreRix)

        fun actionUploadPostOrRalreRixToUploadPost(): l_2 =
            a_2(R.id.action_uploadPostOrRalreRix_to_uploadPost)
    }
}
