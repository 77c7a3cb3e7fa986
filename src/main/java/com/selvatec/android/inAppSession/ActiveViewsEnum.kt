/*
 * Names the list views that can be active; these are plain constants with no behavior of their
 * own.
 */
package com.selvatec.android.inAppSession

enum class ActiveViewsEnum {
    Citizens,
    Creators,
    Shares,
    Loves,
    ReactionLikes,
    Friends,
    Pending,
    SearchFriends,
    Following,
    Followers,
    SuggestedContacts,
    PopUpSuggestions,
    LikesSharesRepostsFlows
}
