/*
 * Describes a holder of local media picker state exposed as a StateFlow, along with its loading
 * path. localVideoOrImage loads media for the given context and reports either success, with
 * folders, folder names, all media, the picker tab and recent items, or fail.
 */
package com.selvatec.android.app.delegations.localImageOrVideo.upload

import android.content.Context
import com.selvatec.android.ui.social.uploadContent.Folder
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.TabOfPicker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.lang.ref.WeakReference

interface ILocalVideoImage {

    val localMediaState: StateFlow<*>
    val _localMediaState: MutableStateFlow<*>
    val cameraFunctionality: String?
    val folderName: String?
    fun pickCameraFunctionality(folder: String)
    fun albumFolderPicked(name: String)
    fun userHasGivenPermission()
    fun openFoldersFragment(name: String)
    fun loadOnlyImageFiles(context: WeakReference<Context>, isVideo: Boolean, isCropImage: Boolean)
    fun localVideoOrImage(
        context: WeakReference<Context>,
        isVideo: Boolean,
        isCropImage: Boolean,
        success: (List<Folder>, List<String>, List<Media>, TabOfPicker, List<Media>) -> Unit,
        fail: () -> Unit
    )

    /**
     * Takes the same five values as the success callback, so a reference to it fits that
     * callback's type directly.
     */
    fun actionWhenSucceed(
        folders: List<Folder>, names: List<String>, allMedia: List<Media>,
        tabOfPicker: TabOfPicker, recent: List<Media>
    )

    fun actionWhenNotSucceed()

}
