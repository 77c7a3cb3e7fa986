/*
 * Reducer that applies an edited caption and its mention text to one post tile. isMain chooses the
 * list: the main-grid list (norviTecPosts) or the friends-feed list. Both branches tag the state
 * CaptionUpdated and also store caption and captionMention on the state itself. The rebuilt list
 * comes from model.updateSpecificTile, which is told which cache type to use.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

class CaptionsStateReducer(
    private val isMain: Boolean,
    private val model: ProfileViewModel,
    private val postId: String,
    private val caption: String,
    private val captionMention: String
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState =
        if (isMain) {
            // The source list is read from model.viewState.stateCurrentValue rather than from the
            // passed state it, so the result depends on the model's live state.
            state.copy(
                EventName = ProfileEvent.CaptionUpdated,
                norviTecPosts = model.updateSpecificTile(
                    postId,
                    model.viewState.stateCurrentValue.norviTecPosts,
                    captionMention,
                    caption,
                    CaptionMentionRowCache.TypeOfCache.Main
                ),
                mentionList = captionMention,
                newcaption = caption
            )
        } else {
            // Same as the main branch, but friendsFeedPosts is rebuilt with the Following cache
            // type, and norviTecPosts is left as it was.
            state.copy(
                EventName = ProfileEvent.CaptionUpdated,
                friendsFeedPosts = model.updateSpecificTile(
                    postId,
                    model.viewState.stateCurrentValue.friendsFeedPosts,
                    captionMention,
                    caption,
                    CaptionMentionRowCache.TypeOfCache.Following
                ),
                mentionList = captionMention,
                newcaption = caption
            )
        }
}
