/*
 * Shows one upload tile: a rounded thumbnail, a percent label, and a progress or failed look
 * around a clickable container. It can also restart a failed post's upload. Upload work goes
 * through Kotlin interface delegation to a UploadToWorkerImpl created with the view, so
 * registerDelegate and setUpUploadWorker run on that object. The host passes its activity to
 * initializeRegisterDelegate, and setUpWorkerForUpload turns a stored ProfilePost into worker
 * arguments. Callers write progress with setTextOfPercent and read it back with
 * isHundredPercentReached.
 */
package com.selvatec.android.ui.components.uploadTile

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welledor.sdk.R
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.loadImageWithRoundedCorners
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.ui.social.uploadContent.TypeOfPost
import com.selvatec.android.ui.social.uploadContent.uploadDelegate.IUploadToWorker
import com.selvatec.android.ui.social.uploadContent.uploadDelegate.UploadToWorkerImpl
import app.ui.binding.UploadTileBinding

class CustomComponentUploadTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    IUploadToWorker by UploadToWorkerImpl() {
    /**
     * Passing this as the parent attaches the inflated layout straight to the tile.
     */
    private val binding = UploadTileBinding.inflate(LayoutInflater.from(context), this)

    fun initializeRegisterDelegate(activity: Activity) {
        registerDelegate(activity)
    }

    fun isHundredPercentReached(): Boolean {
        // Compares the shown text exactly, so only a caller that wrote "100%" in exactly that form
        // gets true; "100 %" gives false.
        return binding.textPercentOfUpload.text == "100%"
    }

    fun setTextOfPercent(text: String) {
        binding.textPercentOfUpload.text = text
    }

    fun setUiIfLoadingOrFailedUpload(
        isLoading: Boolean,
        isFailedPost: Boolean,
        url: String,
        action: () -> Unit
    ) {

        // 8 is the corner radius argument for the extension.
        binding.imageToPost
            .loadImageWithRoundedCorners(url, 8)

        if (isFailedPost) {
            binding.container.background = null
            binding.failedIcon.hide()
            binding.successContainer.show()
        } else if (isLoading) {
            binding.container.setBackgroundResource(R.drawable.radius_red_upload_failed)
            binding.failedIcon.show()
            binding.successContainer.hide()
        } else {
            // Hides the whole tile, not just the container.
            hide()
        }


        // Each call replaces the container's listener, so only the latest action runs.
        binding.container.setSafeOnClickListener {
            action.invoke()
        }
    }

    fun setUiLoadingOrFailedUpload(
        isLoading: Boolean,
        isFailedPost: Boolean,
        url: String,
        action: () -> Unit
    ) {
        // Loading wins over isFailedPost. When neither flag is set, the red border and failed icon
        // are shown. A failed post that is not loading hides only the container and leaves the
        // tile visible.
        binding.imageToPost.loadImageWithRoundedCorners(url, 8)

        if (isLoading) {
            binding.container.background = null
            binding.failedIcon.hide()
            binding.successContainer.show()
            binding.container.show()
        } else if (!isFailedPost) {
            binding.container.setBackgroundResource(R.drawable.radius_red_upload_failed)
            binding.failedIcon.show()
            binding.successContainer.hide()
            binding.container.show()
        } else {
            binding.container.hide()
        }

        binding.container.setSafeOnClickListener {
            action.invoke()
        }
    }

    fun setUpWorkerForUpload(
        latestPost: ProfilePost
    ) {
        // Posts whose isFailedPost is false are ignored, so no worker is set up for them.
        if (latestPost.isFailedPost()) {

            var coverImageURL: String? = latestPost.coverImageUri
            var coverImageHeight = latestPost.mediaHeight ?: 0

            // The stored cover can be a real null or the text "null", and both fall back to the
            // media image URI.
            if (coverImageURL == null || coverImageURL == "null")
                coverImageURL = latestPost.mediaImageUri

            // Fall back to the video cover height, then the stored cover height
            if (coverImageHeight == 0)
                // Example: mediaHeight null becomes 0, the video cover height is null, and a cover
                // height of 720 becomes 720 through toInt().
                coverImageHeight = latestPost.mediaVideoCoverImageHeight
                    ?: latestPost.coverImageHeight?.toInt() ?: 0


            val thumbnailUri = Uri.parse(coverImageURL)
            val description = latestPost.caption ?: ""
            val mediaType = latestPost.mediaType ?: ""
            val mediaHeight = coverImageHeight.toString()
            val mediaWidth = latestPost.mediaWidth.toString()
            val influencerUsername = latestPost.influencerUsername ?: ""
            val externalLink = latestPost.externalLink ?: ""
            // Any privacy other than exactly "public", null included, becomes PRIVATE.
            val privacy =
                if (latestPost.privacy == "public") TypeOfPost.PUBLIC else TypeOfPost.PRIVATE
            val influencerGuideCover = latestPost.influencerProfileUrl ?: ""
            val influencerGuideId = latestPost.influencerId ?: ""
            val isVerifiedCreator = latestPost.isInfluencerVerifiedCreator ?: false

            // Arguments are positional. The literal false, the empty callback and true are passed
            // unchanged, and a missing post id becomes an empty string.
            setUpUploadWorker(
                thumbnailUri,
                description,
                mediaType,
                mediaHeight,
                mediaWidth,
                influencerUsername,
                externalLink,
                privacy,
                influencerGuideCover,
                false,
                influencerGuideId,
                isVerifiedCreator,
                {},
                true,
                latestPost.id ?: ""
            )
        }
    }

}
