/*
 * Handles a tap on a post's menu. It builds a mentions string from the model's mentionDetails,
 * then opens one of two bottom sheets through the holder's feed implementer. Both sheets receive
 * the same arguments: the post id, thumbnail, caption, mentions and cache type. A null id or null
 * mentions is passed as an empty string.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.view.View
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.data.quiz.UserContentItem
import com.google.gson.Gson

class ContentMenuClickListener(
    private val model: UserContentItem,
    private val holder: PostHolder
) : (View) -> Unit {

    override fun invoke(view: View) {

        // The result may be null. Both sheet calls pass an empty string in its place.
        val mentions = model.mentionDetails?.let {
            Gson().toJson(it)
        }

        // Both conditions must hold. An errored post whose influencerId differs from the one
        // stored in Interactors.preferences falls through to the normal posts sheet.
        if (holder.isPostError(model) && model.influencerId == Interactors.preferences.influencerId) {

            /** The post has errored, so show the failed upload sheet **/

            //Disable components
            holder.shareIconContainer.isEnabled = false
            holder.shareText.isEnabled = false
            holder.commentsIconContainer.isEnabled = false
            holder.comments_view_text.isEnabled = false
            holder.walletContainer.isEnabled = false
            holder.externalLinkIcon.isEnabled = false
            holder.externalLinkExists.isEnabled = false
            // Nothing in this listener turns these views back on. They stay disabled until other
            // code re-enables them.
            holder.menuIconContainer.isEnabled = false

            (holder.feedImplementer.get() as IFeedImplementer?)?.showUserPostFailedUploadBottomSheet(
                model.id ?: "",
                holder.thumbnail,
                holder.caption,
                mentions ?: "",
                holder.typeOfCache.toString()
            )

        } else {

            (holder.feedImplementer.get() as IFeedImplementer?)?.showUserPostsBottomSheet(
                model.id ?: "",
                holder.thumbnail,
                holder.caption,
                mentions ?: "",
                holder.typeOfCache.toString()
            )

        }

    }

}
