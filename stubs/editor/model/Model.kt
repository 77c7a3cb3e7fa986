/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the kinds of
 * media it edits (and the kind a Uri names), and the features its licence covers, one a tool that
 * the app's editor offers.
 */
package model

import android.net.Uri
import context.ContextProvider

enum class MediaType {
    UNKNOWN, IMAGE, VIDEO;

    companion object {
        /** The kind of the media a Uri names, from its MIME type. */
        @JvmStatic
        fun fromUri(uri: Uri?): MediaType {
            val mime = uri?.let(ContextProvider.getAppContext().contentResolver::getType).orEmpty()
            return when {
                mime.startsWith("image/") -> IMAGE
                mime.startsWith("video/") -> VIDEO
                else -> UNKNOWN
            }
        }
    }
}

enum class Feature { TRANSFORM, FILTER, ADJUSTMENT, FOCUS, STICKER, TEXT, TEXT_DESIGN, OVERLAY, FRAME, BRUSH, VIDEO_COMPOSITION, AUDIO }
