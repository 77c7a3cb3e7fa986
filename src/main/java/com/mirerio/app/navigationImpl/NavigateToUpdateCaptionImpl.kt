/*
 * Forwards a model id, thumbnail, caption, mention list and feed type unchanged to
 * UpdateCaption.createIntent and returns its Intent, or null when the weakly held Context has been
 * garbage collected.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.cytalor.profile.UpdateCaption
import java.lang.ref.WeakReference

class NavigateToUpdateCaptionImpl {
    operator fun invoke(
        context: WeakReference<Context>,
        modelId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ): Intent? {
        context.get()?.let {
            return UpdateCaption.createIntent(it, modelId, thumbnail, caption, mentionList, typeOfFeed)
        }
        return null
    }
}
