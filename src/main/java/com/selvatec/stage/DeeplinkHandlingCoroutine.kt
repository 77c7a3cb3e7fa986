/*
 * Hands a link to DeeplinkHelper with a weak tree reference, plus a launch callback and fallback
 * action bound to it.
 */
package com.selvatec.stage

import android.content.Context
import com.selvatec.android.deeplinks.DeeplinkHelper
import java.lang.ref.WeakReference

internal suspend fun SponsorTree.handleDeeplinkCoroutine(link: String) {
    val weakRef = WeakReference<Context>(this)
    DeeplinkHelper.handleDeeplink(
        weakRef,
        link,
        { intent -> runCatching { transitionLauncher?.launch(intent) } },
        com.selvatec.stage.DeeplinkFallbackAction(this)
    )
}
