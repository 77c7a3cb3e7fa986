/*
 * Opens content URIs through the application context's ContentResolver, either as an output stream
 * or as a raw file descriptor.
 */
package app.media

import android.net.Uri
import android.system.Os
import context.ContextProvider
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.OutputStream

abstract class UriStreams {
    companion object {
        public fun openOutputStream2(uri: Uri): OutputStream? {
            val progressState = ContextProvider.getAppContext()
            val contentResolver = progressState.getContentResolver()
            return contentResolver.openOutputStream(uri)
        }

        @Throws(FileNotFoundException::class)
        public fun openFileDescriptor2(uri: Uri): FileDescriptor? {
            val progressState = ContextProvider.getAppContext()
            val contentResolver = progressState.getContentResolver()
            // The "rw" mode opens the target for both reading and writing.
            val openFileDescriptor = contentResolver.openFileDescriptor(uri, "rw")
            // A null from the resolver is returned to the caller as null, while
            // FileNotFoundException propagates.
            if (openFileDescriptor != null) {
                openFileDescriptor.use { return Os.dup(it.getFileDescriptor()) }
            }
            return null
        }

    }
}
