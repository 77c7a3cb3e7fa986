/*
 * Loads one page of friends notifications, clears cached friends rows under the given policy, and
 * passes the results to shared loaded, no-op and error handlers.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.data.NetworkPolicy

/**
 * Unlike the All load, the policy is used as given, with no invalidation override.
 */
internal suspend fun NotificationViewModel.loadNotificationsFriendsCall(policy: NetworkPolicy, loadmore: Boolean) {
    deleteDataFromCacheScreenTable(policy, NotificationFilter.Friends)

    // The offset comes from currentPageFriends, which is kept apart from the All tab's
    // currentPage.
    val offset: Int = currentPageFriends * ITEM_INCREMENT
    val limit: Int = ITEM_INCREMENT

    notificationService.fetchFriendsNotifications(
        offset,
        limit,
        policy,
        FriendsPageLoaded(this, loadmore, policy),
        FriendsPageNoOp,
        FriendsPageLoadError(this),
    )
}
