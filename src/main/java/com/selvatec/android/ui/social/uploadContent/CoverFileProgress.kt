/*
 * Progress callback for the cover file that counts its own calls in a shared IntRef and ignores
 * the float it receives.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper

import kotlin.jvm.internal.Ref

private class CoverFileProgress(private val customCoverProgress: Ref.IntRef) :
    (Float) -> Unit {
    override operator fun invoke(progress: Float) {
        val progressValue = ++customCoverProgress.element

        // Only the 16th to 24th callbacks report cover progress
        if (progressValue in 16..24) {
            // Call counts 16..24 map to reported progress 31..39. For example, the 16th call
            // reports 31.
            UploadHelper.setProcess(progressValue + 15)
        }
    }
}
