/*
 * Holds the state for picking local media to upload: all media and folders, the same split into
 * image and video sets, and the picked folder, tab and item.
 */
package com.selvatec.android.app.delegations.localImageOrVideo

import com.selvatec.android.ui.social.uploadContent.Folder
import com.selvatec.android.ui.social.uploadContent.Media

/**
 * Folder lists default to one "All" entry, as do folderNamePicked and tabSelected, so an empty
 * state still offers a choice; only folderNamePicked and cameraFunctionality are var, other
 * changes need copy().
 */
data class UploadFileImpl(
    val eventNames: LocalMediaEvent = LocalMediaEvent.NONE,
    val localMediaFiles: List<Media> = emptyList(),
    val localFolders: List<String> = listOf("All"),
    val foldersPairs: List<Folder> = emptyList(),
    var folderNamePicked: String? = "All",
    var cameraFunctionality: String? = "",

    val localMediaFilesImage: List<Media> = emptyList(),
    val localFoldersImage: List<String> = listOf("All"),
    val localMediaFilesVideo: List<Media> = emptyList(),
    val localFoldersVideo: List<String> = listOf("All"),
    val tabSelected: String = "All",
    val selectedMedia: Media? = null
)
