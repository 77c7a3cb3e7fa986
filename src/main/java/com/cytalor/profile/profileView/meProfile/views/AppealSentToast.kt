/*
 * Suspend block that shows the appeal-sent string as the feed's top toast. It passes false as the
 * first argument, where RequestErrorToast passes true.
 */
package com.cytalor.profile.profileView.meProfile.views

import com.welledor.sdk.R
import com.selvatec.android.ui.activities.BaseActivity
import kotlinx.coroutines.CoroutineScope

internal class AppealSentToast(private val feed: ProfileFeed) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        (feed.requireActivity() as BaseActivity).showTopToast(
            false,
            feed.getString(
                R.string.appeal_sent
            )
        )
    }
}
