/*
 * Small file helpers: a MIME type looked up from the file's extension, and a rename that keeps the
 * file in its own directory.
 */
package com.selvatec.android.utils

import android.webkit.MimeTypeMap
import java.io.File
import timber.log.Timber

object FileUtils {

    fun getMimeType(file: File): String {
        Timber.d("File:" + file.path)

        // An unknown or missing extension yields an empty string rather than null.
        return try {
            MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(file.extension) ?: ""
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            ""
        }
    }

    fun changeFileName(file: File, newName: String) {
        if (file.exists()) {

            // fileTo is the file's own path, and fileFrom is the newName sibling it is renamed to.
            val fileTo = File(file.parent, file.name)
            val fileFrom = File(file.parent, newName)

            if (fileTo.exists()) {
                fileTo.renameTo(fileFrom)
            }
        }
    }
}
