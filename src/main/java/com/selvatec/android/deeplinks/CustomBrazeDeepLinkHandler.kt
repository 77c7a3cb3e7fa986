/*
 * Opens the links of Braze messages and pushes through the app's own deep-link routing, which
 * sends links it does not know to the browser.
 */
package com.selvatec.android.deeplinks

import android.content.Context
import android.content.Intent
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import java.lang.ref.WeakReference

object CustomBrazeDeepLinkHandler : BrazeDeeplinkHandler() {
    override fun gotoUri(context: Context, uriAction: UriAction) {
        DeeplinkHelper.handleDeeplink(WeakReference(context), uriAction.uri.toString(), { intent ->
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        })
    }
}
