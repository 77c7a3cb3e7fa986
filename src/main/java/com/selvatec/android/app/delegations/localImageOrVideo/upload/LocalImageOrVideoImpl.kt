/*
 * Implements ILocalImageOrVideo with bodies that do nothing. Registration stores neither argument,
 * so context and adapter stay null. Folder, selection, settings and content calls return at once.
 * isAdapterEmpty always answers false, so a caller that checks it always treats the picker as
 * populated.
 */
package com.selvatec.android.app.delegations.localImageOrVideo.upload

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.UploadMediaPickerAdapter
import java.lang.ref.WeakReference

class LocalImageOrVideoImpl: ILocalImageOrVideo {

    private var context: Context? = null
    private var adapter: UploadMediaPickerAdapter? = null

    override fun registerLocalImageOrVideoDelegate(
        context: WeakReference<Context>,
        adapter: UploadMediaPickerAdapter?
    ) {

    }

    /**
     * Returns false whatever was passed to registration, because no adapter is ever held here.
     */
    override fun isAdapterEmpty(): Boolean {
        return false
    }

    override fun onFolderSelected(
        folderName: String,
        localMediaFiles: List<Media>,
        isVideo: Boolean
    ) {

    }

    override fun filterItemsOnFolder(
        folderName: String,
        localMediaFiles: List<Media>,
        isVideo: Boolean
    ) {

    }

    override fun itemSelected(localMediaFiles: List<Media>, selection: Any?) {

    }

    override fun goToSettingsForPermissions(manageAccessLauncher: ActivityResultLauncher<Intent>) {

    }

    override fun onContentSelect(item: Media, type: String) {

    }
}
