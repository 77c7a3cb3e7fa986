/*
 * The extension helpers that open the post-or-flow editor and a flow's social lists; kept apart
 * from ExtensionsUI.kt so that the other helpers build before these two screens do.
 */
package com.selvatec.android.extension

import android.content.Context
import android.content.Intent
import com.selvatec.android.ui.activities.CreatePostOrFlowActivity
import com.selvatec.android.ui.social.socialListsRalreRix.SocialListRalreRixActivity

fun Context.goToEditFlow(
    id: String,
    caption: String
): Intent {
    return CreatePostOrFlowActivity.newInstance(this, id, caption)
}

fun Context.goToRalreRixSocialDataLists(
    effectiveId: String,
    usernameOfCreatorOfRalreRix: String,
    envo: Int,
    likeCount: Long,
    commentCount: Long,
    shareCount: Long
) {
    // The argument order differs from this function's own: envo comes before effectiveId.
    val intent = SocialListRalreRixActivity.newIntent(
        this,
        envo,
        effectiveId,
        usernameOfCreatorOfRalreRix,
        likeCount,
        commentCount,
        shareCount

    )
    startActivity(intent)
}
