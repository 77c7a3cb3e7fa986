/*
 * Progress callback for the main file upload that turns a 0..1 fraction into a percentage.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper

private object UploadFileProgress : (Float) -> Unit {
    override operator fun invoke(progress: Float) {
        // toInt truncates, so 0.259 gives 25 and 0.98 gives 98, which is then dropped.
        val progressValue = (progress * 100).toInt()

        // Only report progress between 25 and 97%
        if (progressValue in 25..97) {
            UploadHelper.setProcess(progressValue)
        }
    }

}
