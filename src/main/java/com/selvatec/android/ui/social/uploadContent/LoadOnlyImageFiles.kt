/*
 * Loads every image on the device into the caller's list and counts the images in each folder,
 * with an extra "All" entry for the whole set. It switches to the main dispatcher to refresh
 * folder state. If no images are found, it only resets the upload event to NONE.
 */
package com.selvatec.android.ui.social.uploadContent

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun UploadViewModel.loadOnlyImageFiles(
    context: Context,
    allFiles: MutableList<Media>,
    foldersPair: MutableMap<String, Pair<Int, Uri>>,
    listOfFolders: MutableList<String>
) {
    allFiles.addAll(FileSelection.queryImagesOnDevice(context))
    if (allFiles.isNotEmpty()) {
        val sortedFiles = sortFilesByDate(allFiles)
        foldersPair["All"] = Pair(allFiles.size, allFiles[0].uri)
        allFiles.forEach {
            // Images with a null folder are counted only under "All".
            it.folder?.let { folder ->
                foldersPair.let { folders ->
                    if (folders.containsKey(folder)) {
                        // The !! holds because containsKey was just checked; for example, (2,
                        // uriA) becomes (3, uriA), so the folder's first-seen Uri stays its cover.
                        val current = folders[folder]!!
                        folders[folder] = Pair(current.first + 1, current.second)
                    } else {
                        folders[folder] = Pair(1, it.uri)
                    }
                }
            }
        }
        listOfFolders.addAll(sortedFiles.toList())
        foldersPair.map {
            Folder(it.key, it.value.second, it.value.first)
        }
        withContext(Dispatchers.Main) {
            uistate.updateState {
                it.copy(mediaFiles = allFiles, sortedFiles = sortedFiles, folderList = listOfFolders)
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            uistate.updateState {
                it.copy(
                    eventNames = UpLoadEvents.NONE
                )
            }
        }
    }
}
