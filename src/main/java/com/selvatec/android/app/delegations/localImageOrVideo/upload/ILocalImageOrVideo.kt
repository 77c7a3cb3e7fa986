/*
 * Declares the upload-side picker contract. It mirrors the edit-side one but takes a nullable
 * UploadMediaPickerAdapter, adds an isAdapterEmpty check, and passes an isVideo flag with folder
 * selection and filtering.
 */
package com.selvatec.android.app.delegations.localImageOrVideo.upload

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.UploadMediaPickerAdapter
import java.lang.ref.WeakReference

interface ILocalImageOrVideo {
    /**
     * The adapter may be null, so implementations cannot assume one is registered.
     */
    fun registerLocalImageOrVideoDelegate(context: WeakReference<Context>, adapter: UploadMediaPickerAdapter?)
    fun isAdapterEmpty() : Boolean
    fun onFolderSelected(folderName: String, localMediaFiles: List<Media>, isVideo: Boolean)
    fun filterItemsOnFolder(folderName: String, localMediaFiles: List<Media>, isVideo: Boolean)
    fun itemSelected(localMediaFiles: List<Media>, selection: Any?)
    fun goToSettingsForPermissions(manageAccessLauncher: ActivityResultLauncher<Intent>)

    fun onContentSelect(item: Media, type: String)
}
