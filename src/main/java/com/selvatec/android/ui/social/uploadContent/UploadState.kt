/*
 * Holds the whole upload flow as one value: the picked, pre-crop and cropped media URIs, thumbnail
 * and cover, media types, dimensions kept as strings, caption, post privacy and picker selection.
 * The defaults describe an empty image upload with nothing selected.
 */
package com.selvatec.android.ui.social.uploadContent

import java.io.File

/**
 * As a data class, equality and copy cover every field. Only caption, coverThumbnailUri,
 * cameraFunctionality and hasCustomThumbnail are var, so they can change in place without a copy.
 */
data class UploadState(
    val eventNames: UpLoadEvents = UpLoadEvents.NONE,
    val uri: String = "",
    val uriBeforeCrop: String = "",
    val croppedUri: String = "",
    val thumbUri: String = "",
    val type: String = "image",
    val thumbType: String = "image",
    val uploadedWidth: String = "",
    val uploadedHeight: String = "",
    var caption: String = "",
    var coverThumbnailUri: File? = null,
    val hasCustomCover: Boolean = false,
    var cameraFunctionality: String? = null,
    val cameForEdit: Boolean = false,
    val modelId: String = "",
    val replyToUserId: String = "",
    val influencerId: String = "",
    var hasCustomThumbnail: Boolean = false,
    val externalLink: String = "",
    val folderChosen: String = "",
    val postPrivacy: TypeOfPost = TypeOfPost.UNKNOWN,
    val firstTime: Boolean = false,
    val firstTimeOnAddCaption: Boolean = true,
    val flagGoToImageAddCaption: Boolean = false,
    val showGrayUIOnVideo: Boolean = false,
    val itemSelectedId: Long = 0,
    val itemSelected: Media? = null,
    val chooseFileFromCover: Boolean = false,
    val tabOfPicker: TabOfPicker = TabOfPicker.All,
    val mediaFiles: List<Media> = listOf(),
    val sortedFiles: List<String> = listOf(),
    val folderList: List<String> = listOf(),
)
