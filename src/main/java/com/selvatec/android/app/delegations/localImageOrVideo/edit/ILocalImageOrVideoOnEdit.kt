/*
 * Declares the contract an edit-side media picker uses to fill a SelectMediaAdapter from local
 * files. Registration binds the context and adapter, and folder choices, spinner selections,
 * settings navigation and cover picks then act on that adapter.
 */
package com.selvatec.android.app.delegations.localImageOrVideo.edit

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.SelectMediaAdapter
import java.lang.ref.WeakReference

interface ILocalImageOrVideoOnEdit {

    /**
     * The context arrives weakly held, so an implementation must unwrap it before use.
     */
    fun registerLocalImageOrVideoDelegate(context: WeakReference<Context>, adapter: SelectMediaAdapter)
    fun onFolderSelected(folderName: String, localMediaFiles: List<Media>)
    fun filterItemsOnFolder(folderName: String, localMediaFiles: List<Media>)
    fun itemSelected(localMediaFiles: List<Media>, selection: Any?)
    fun goToSettingsForPermissions(manageAccessLauncher: ActivityResultLauncher<Intent>)
    fun onContentSelect(item: Media, type: String)
}
