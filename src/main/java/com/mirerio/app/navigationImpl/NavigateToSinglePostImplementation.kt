/*
 * Builds the Intent for the ASinglePost screen from tile, upload, user and image details, or
 * returns null when the Context behind the weak reference is gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.features.singlePostView.ASinglePost
import java.lang.ref.WeakReference

class NavigateToSinglePostImplementation {
    operator fun invoke(
        context: WeakReference<Context>,
        tileId: String?,
        uploadFailed: Boolean,
        username: String,
        imagePostUrl: String,
        cameFromNotification: Boolean
    ): Intent? {
        context.get()?.let {
            return ASinglePost.newIntent(
                it,
                tileId ?: "",
                uploadFailed,
                username,
                imagePostUrl,
                cameFromNotification
            )
        }
        return null
    }
}
