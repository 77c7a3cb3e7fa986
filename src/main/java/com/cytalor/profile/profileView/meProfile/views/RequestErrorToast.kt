/*
 * Suspend block that shows the request-error string as the feed's top toast. It passes true as the
 * first argument, unlike AppealSentToast, which passes false.
 */
package com.cytalor.profile.profileView.meProfile.views

import com.welledor.sdk.R
import com.selvatec.android.ui.activities.BaseActivity
import kotlinx.coroutines.CoroutineScope

internal class RequestErrorToast(private val feed: ProfileFeed) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        (feed.requireActivity() as BaseActivity).showTopToast(
            true,
            feed.getString(
                R.string.request_error
            )
        )
    }

}
