/*
 * Holds one pickable media item's id, location, file details and flags, and implements
 * UploadMediaPickerUi.
 */
package com.selvatec.android.ui.social.uploadContent

import android.net.Uri
import com.selvatec.android.data.domain.UploadMediaPickerUi

/**
 * Width, height, date, orientation and duration are nullable strings, not numbers, while favorite,
 * trashed and selected default to false.
 */
data class Media(
    val id: Long,
    val type: String,
    val uri: Uri,
    val path: String = "",
    val name: String,
    val size: String,
    val mimeType: String,
    val width: String?,
    val height: String?,
    val date: String?,
    val favorite: Boolean = false,
    val trashed: Boolean = false,
    val orientation: String?,
    val folder: String?,
    val duration: String? = null,
    val selected: Boolean = false,
) : UploadMediaPickerUi
