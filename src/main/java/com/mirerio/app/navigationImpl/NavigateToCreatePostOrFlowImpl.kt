/*
 * Builds an Intent for CreatePostOrFlowActivity carrying the given flowId and caption, or returns
 * null if the weakly referenced context is gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.android.ui.activities.CreatePostOrFlowActivity
import java.lang.ref.WeakReference

class NavigateToCreatePostOrFlowImpl {
    operator fun invoke(
            context: WeakReference<Context>,
            flowId: String,
            caption: String,
    ): Intent? {
        return context.get()?.let {
            CreatePostOrFlowActivity.newInstance(it, flowId, caption)
        }
    }
}
