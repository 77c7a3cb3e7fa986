/*
 * Declares the suspending calls that send media and post details to the backend.
 * getCreatorsContent returns a content id DTO, and the per-post calls that follow each take a
 * creatorsContentId string: presigned URLs for image, video and cover files, caption, external
 * link, privacy and completion. uploadFile then sends a file's bytes to a presigned URL.
 */
package com.selvatec.android.network.media

import com.selvatec.android.data.CreatorsContentBody
import com.selvatec.android.data.CreatorsContentIdDto
import com.selvatec.android.data.InfluencerOriginalFileNameRequestContent
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.PreSignedUrlDto
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import java.io.File

interface MediaUploader {
    /**
     * Returns a Flow rather than a single value, and its emitted items may be null.
     */
    suspend fun uploadBgPicture(filePicture: File): Flow<InfluencerProfileDto?>

    suspend fun uploadProfilePicture(filePicture: File): Flow<InfluencerProfileDto?>

    /**
     * Progress is reported through uploadPercentageListener as Float fractions. The raw Retrofit Response is
     * returned, so callers must check the status themselves.
     */
    suspend fun uploadFile(
        file: File,
        preSignedUrl: String,
        uploadPercentageListener: (Float) -> Unit,
    ): Response<Unit>

    suspend fun getCreatorsContent(type: CreatorsContentBody): CreatorsContentIdDto

    suspend fun getImagePresignedUrl(
        creatorsContentId: String,
        filename: String,
        request: InfluencerOriginalFileNameRequestContent,
    ): PreSignedUrlDto

    suspend fun getVideoPresignedUrl(
        creatorsContentId: String,
        filename: String,
        request: InfluencerOriginalFileNameRequestContent,
    ): PreSignedUrlDto

    /**
     * mentionList is nullable, so a caption can be sent with no mentions.
     */
    suspend fun setPostCaption(
        creatorsContentId: String,
        postCaption: String,
        mentionList: List<MentionDetailsResponseDTO>?,
    )

    suspend fun setExternalLink(creatorsContentId: String, exteranlink: String)

    suspend fun getCoverImagePresignedUrl(
        creatorsContentId: String,
        coverFileName: String,
        request: InfluencerOriginalFileNameRequestContent,
    ): PreSignedUrlDto

    suspend fun sendPostPrivacySettings(creatorsContentId: String, privacySetting: String)

    suspend fun markContentComplete(id: String)
}
