/*
 * Fills a SelectMediaAdapter with local media filtered by folder, and handles the settings and
 * cover-image actions of the edit picker. registerLocalImageOrVideoDelegate must run first,
 * because every other method reads the lateinit context or adapter. Folder filtering clears the
 * adapter and refills it from the full list passed in, so each call replaces the current items
 * rather than narrowing them.
 */
package com.selvatec.android.app.delegations.localImageOrVideo.edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.welledor.sdk.R
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile.adapter.SelectMediaAdapter
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import java.lang.ref.WeakReference
import java.util.Locale

class LocalImageOrVideoOnEditImpl: ILocalImageOrVideoOnEdit {

    private lateinit var context: Context
    private lateinit var adapter: SelectMediaAdapter


    override fun registerLocalImageOrVideoDelegate(
        context: WeakReference<Context>,
        adapter: SelectMediaAdapter
    ) {
        this.adapter = adapter
        // Unwraps the weak reference at once and keeps a strong Context from then on; this throws
        // if the referent was already cleared.
        this.context = context.get()!!
    }

    override fun filterItemsOnFolder(folderName: String, localMediaFiles: List<Media>) {
        filterItemsBasedOnFolder(folderName, localMediaFiles)
    }

    override fun itemSelected(localMediaFiles: List<Media>, selection: Any?) {
        // Does nothing while the adapter holds no items, so a selection made before the first load
        // is ignored.
        if (adapter.itemList.isNotEmpty()) {
            try {
                val itemToBeFiltered: MutableList<Media> = arrayListOf()
                // Unlike filterItemsBasedOnFolder, matching here is exact and case-sensitive, and
                // only "All" shows everything; for example, selection "camera" skips a Media whose
                // folder is "Camera".
                if (selection == "All") {
                    adapter.clear()
                    adapter.addAll(localMediaFiles)

                } else {
                    localMediaFiles.forEach {
                        if (it.folder == selection) {
                            itemToBeFiltered.add(it)
                        }
                    }
                    adapter.clear()
                    adapter.addAll(itemToBeFiltered)
                }

            } catch (e: Exception) {
                Toast.makeText(
                    context.applicationContext,
                    R.string.image_too_large,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun goToSettingsForPermissions(manageAccessLauncher: ActivityResultLauncher<Intent>) {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            // The package: URI points the app-details settings screen at this app, where the user
            // can change its permissions.
            data = Uri.parse("package:" + context.packageName)
        }.also {intent->
            manageAccessLauncher.launch(intent)
        }
    }

    override fun onContentSelect(item: Media, type: String) {
        // Any type other than "video" updates the shared cover URI; videos leave it untouched.
        if (item.type != "video") {
            UploadHelper.setCoverUri(item.uri)
        }
    }

    override fun onFolderSelected(folderName: String, localMediaFiles: List<Media>) {
        if (folderName == "All"){
            adapter.clear()
            adapter.addAll(localMediaFiles)
        }else{
            filterItemsBasedOnFolder(folderName, localMediaFiles)
        }
    }




/*********************** Private Member ***********************/

    private fun filterItemsBasedOnFolder(folderName: String, localMediaFiles: List<Media>) {
        val filteredItems = mutableListOf<Media>()
        // "All" and "Recent" both copy the whole list. Otherwise folders compare lowercased, so
        // "Camera" matches "camera" and a null folder never matches.
        if (folderName == "All" || folderName == "Recent") {
            filteredItems.addAll(localMediaFiles)
        } else {
            filteredItems.addAll(localMediaFiles.filter {
                it.folder?.lowercase(Locale.getDefault()) == folderName.lowercase(Locale.getDefault())
            })
        }
        adapter.clear()
        adapter.addAll(filteredItems)
    }
}
