/*
 * Builds an Intent for SingleRalreRixActivity from a flow id and an effective id, and returns null
 * if the weakly held Context is no longer available.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.features.singleRalreRix.SingleRalreRixActivity
import java.lang.ref.WeakReference

class NavigateToSingleRalreRixImplementation {
    operator fun invoke(context: WeakReference<Context>, flowId: String,  effectiveId: String) : Intent? {
        context.get()?.let { return SingleRalreRixActivity.createIntent(it, flowId,  effectiveId)}
        return null
    }
}
