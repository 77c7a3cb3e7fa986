/*
 * Builds a MediaEditorActivity Intent that opens the video editor on the given media URI; null if
 * the context is gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.video_editor.MediaEditorActivity
import java.lang.ref.WeakReference

class NavigateToVideoEditorImpl {
    operator fun invoke(context: WeakReference<Context>, uri: String): Intent? {
        return context.get()?.let {
            MediaEditorActivity.createIntent(it, uri, false)
        }
    }
}
