/*
 * Wraps the user and media API clients so that creator posts, profile pictures and background
 * pictures can be uploaded through presigned URLs. Post calls return their DTOs directly: a
 * presigned-URL request yields a PreSignedUrlDto, uploadFile sends a file's bytes to a URL string,
 * and the caption, privacy, link and completion calls address content by its creators-content id.
 * The two picture methods each build a cold Flow that runs three steps in sequence when collected:
 * request a presigned URL, upload the file to it, then wait and fetch the profile.
 */
package com.selvatec.android.network.media

import com.selvatec.android.app.Interactors
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CreatorsContentBody
import com.selvatec.android.data.CreatorsContentIdDto
import com.selvatec.android.data.ExternalLinkDto
import com.selvatec.android.data.InfluencerOriginalFileNameRequest
import com.selvatec.android.data.InfluencerOriginalFileNameRequestContent
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.PostInfoDTO
import com.selvatec.android.data.PreSignedUrlDto
import com.selvatec.android.extension.asRequestBodyWithProgress
import com.selvatec.android.extension.prepareExternalLink
import com.selvatec.android.network.MediaApiClient
import com.selvatec.android.network.UserApiClient
import com.selvatec.android.utils.FileUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.File

/**
 * Most post methods reach the clients through Interactors.api, while the two picture flows use the
 * constructor-injected clients.
 */
class MediaUploaderImpl (private val userApiClient: UserApiClient,
                         private val mediaApiClient: MediaApiClient) : MediaUploader {

    /**
     * Pause in milliseconds between a picture upload and the profile fetch in both picture flows.
     */
    val BACKEND_DELAY = 500L

    override suspend fun getCreatorsContent(type: CreatorsContentBody): CreatorsContentIdDto =
        Interactors.api.userApiClient.postCreatorContentBody(type)

    override suspend fun getCoverImagePresignedUrl(
        creatorsContentId: String,
        coverFileName: String,
        request: InfluencerOriginalFileNameRequestContent
    ): PreSignedUrlDto = Interactors.api.userApiClient.getPreSignedCoverImageUrlFlow(creatorsContentId, coverFileName, request)

    /**
     * Unlike the cover and image requests, this one also passes the VIDEO_PRESIGNED API version to
     * the client.
     */
    override suspend fun getVideoPresignedUrl(
        creatorsContentId: String,
        filename: String,
        request: InfluencerOriginalFileNameRequestContent
    ): PreSignedUrlDto {
        return Interactors.api.userApiClient.getPreSignedCreatorVideoUrlFlow(
            creatorsContentId,
            ApiVersions.VIDEO_PRESIGNED.version,
            filename,
            request
        )
    }

    override suspend fun getImagePresignedUrl(
        creatorsContentId: String,
        filename: String,
        request: InfluencerOriginalFileNameRequestContent
    ): PreSignedUrlDto = Interactors.api.userApiClient.getPreSignedCreatorImageUrlFlow(creatorsContentId, filename, request)

    /**
     * The file's MIME type comes from FileUtils, and a type string OkHttp cannot parse gives a
     * null media type. The request body reports each progress Float to updateProgress as it is
     * written, so the caller's callback runs while the upload is in progress.
     */
    override suspend fun uploadFile(
        file: File,
        preSignedUrl: String,
        updateProgress: (Float) -> Unit
    ): Response<Unit> {
        return Interactors.api.mediaApiClient.uploadMediaFlow(
            preSignedUrl,
            file.asRequestBodyWithProgress(FileUtils.getMimeType(file).toMediaTypeOrNull()) {
                updateProgress(it)
            }
        )
    }

    override suspend fun markContentComplete(id: String) {
        Interactors.api.userApiClient.markContentUploadedFlow(id)
    }

    /**
     * The link is passed through prepareExternalLink before it is wrapped in ExternalLinkDto, so
     * the raw input is never sent as is.
     */
    override suspend fun setExternalLink(creatorsContentId: String, externalLink: String) {
        Interactors.api.userApiClient.setExternalLinkFlow(
            creatorsContentId,
            ExternalLinkDto(externalLink.prepareExternalLink())
        )
    }

    override suspend fun sendPostPrivacySettings(creatorsContentId: String, privacySetting: String) {
        Interactors.api.userApiClient.sendPrivacyPostSetting(creatorsContentId,privacySetting)
    }

    /**
     * The caption and an optional mention list travel together in one PostInfoDTO, and the request
     * is tagged with the POST_CAPTION API version.
     */
    override suspend fun setPostCaption(
        creatorsContentId: String,
        postCaption: String,
        mentionList: List<MentionDetailsResponseDTO>?
    ) {
        Interactors.api.userApiClient.setPostCaption(
            ApiVersions.POST_CAPTION.version,
            creatorsContentId,
            PostInfoDTO(postCaption, mentionList)
        )
    }

    /**
     * The presigned URL is requested with the file's name only, and then the whole file is
     * uploaded to dto.preSignedUrl. Each flatMapConcat replaces the previous value, so a collector
     * receives only the result of getProfile, not the DTO or the upload Response.
     */
    override suspend fun uploadProfilePicture(filePicture: File): Flow<InfluencerProfileDto?> =
        flow {
            emit(
                userApiClient.getPreSignedAvatarUrlFlow(
                    InfluencerOriginalFileNameRequest(filePicture.name)
                )
            )
        }.catch {
            throw it
        }.flatMapConcat { dto ->
            flow {
                emit(
                    mediaApiClient.uploadMediaFlow(
                        dto.preSignedUrl,
                        filePicture.createRequestBody(FileUtils.getMimeType(filePicture))
                    ).also { if (!it.isSuccessful) throw HttpException(it) }
                )
            }
        }.catch {
            throw it
        }.flatMapConcat {
            flow {
                // Wait a bit for the backend to process the picture
                delay(BACKEND_DELAY)
                // Fetch the profile to get the latest version of the url to the file
                emit(userApiClient.getProfile())
            }
        }


    /**
     * Follows the same three steps as uploadProfilePicture but requests the presigned URL from the
     * background-picture endpoint.
     */
    override suspend fun uploadBgPicture(filePicture: File): Flow<InfluencerProfileDto?> =
        flow {
            emit(
                userApiClient.getPreSignedBgUrlFlow(
                    InfluencerOriginalFileNameRequest(filePicture.name)
                )
            )
        }.catch {
            throw it
        }.flatMapConcat { dto ->
            flow {
                emit(
                    mediaApiClient.uploadMediaFlow(
                        dto.preSignedUrl,
                        filePicture.createRequestBody(FileUtils.getMimeType(filePicture))
                    ).also { if (!it.isSuccessful) throw HttpException(it) }
                )
            }
        }.catch {
            throw it
        }.flatMapConcat {
            flow {
                // Wait a bit for the backend to process the picture
                delay(BACKEND_DELAY)
                // Fetch the profile to get the latest version of the url to the file
                emit(userApiClient.getProfile())
            }
        }


    /**
     * The request body is built from the whole file with no progress reporting, unlike the body
     * used in uploadFile.
     */
    private fun File.createRequestBody(mimetype: String) = asRequestBody(mimetype.toMediaTypeOrNull())

    /**
     * The file is sent as a single multipart form part named "file", with its own file name and a
     * MIME type from FileUtils.
     */
    private suspend fun uploadMultipartFile(file: File, preSignedUrl: String): Response<Unit> {
        return Interactors.api.mediaApiClient.uploadMediaMultiPartFlow(
            preSignedUrl,
            MultipartBody.Part.createFormData(
                "file",
                file.name,
                file.asRequestBody(FileUtils.getMimeType(file).toMediaTypeOrNull())
            )
        )
    }
}
