/*
 * Holds the notifications screen's state as one data class: the current UI event, fields for the
 * selected notification and sticker, four notification lists split by filter, an aggregated list,
 * funds, animation data and a shimmer flag. The two methods turn a NotificationFilter into one of
 * those lists and look up a notification by id in it or in the aggregated list.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.data.SentThanks
import com.selvatec.android.data.Sticker
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.data.domain.notificationUI
import app.notifications.model.LottieModel

/**
 * Position and index fields start at -1, and showShimmer starts true.
 */
data class NotificationState(
    var eventName: NotificationUiEvents = NotificationUiEvents.None,
    var notificationId: String = "",
    var fromInfluencerId: String = "",
    var fromInfluencerUsername: String = "",
    var type: String = "",
    var message: String = "",
    var sticker: List<Sticker> = emptyList(),
    var selectedStickerId: String = "",
    var stickerUrl: String = "",
    val pagesStickers: Int = 0,
    val sendThanks: List<SentThanks> = emptyList(),
    val positionCelebrate: Int = -1,
    val totalInboxNotifications: Int = 0,
    val postsDate: String = "",
    val indexTimeNew: Int = -1,
    val indexTimeThisWeek: Int = -1,
    val indexTimeEarlier: Int = -1,
    val notificationListAll: List<notificationUI>? = emptyList(),
    val notificationListMe: List<notificationUI>? = emptyList(),
    val notificationListFriends: List<notificationUI>? = emptyList(),
    val notificationListImpact: List<notificationUI>? = emptyList(),
    val aggregatedNotificationList: List<InAppNotification>? = emptyList(),
    var typeForAggregationList: String = "",
    var fromWhere: String = "activity",
    var celebrationBirthday: Boolean = false,
    val availableFunds: Double = 0.00,
    val availableFundsViewing: String = "0.00",
    val onlyNewNotifications: Boolean = false,
    val failedPosts: List<ProfilePost> = emptyList(),
    val stickerCategories: List<Sticker> = emptyList(),
    val allLotties: Map<String, List<LottieModel>> = emptyMap(),
    val webThemes: List<LottieModel> = emptyList(),
    val positionOfSticker: Int = 0,
    val showShimmer: Boolean = true,
    val isAggregation: Boolean = false

) {

    fun getNotificationById(notificationId: String, searchInAggregationList: Boolean = false, filter: NotificationFilter): InAppNotification? {
        // When this flag is true the filter argument is ignored and only the aggregated list is
        // searched; a null list gives null.
        if (searchInAggregationList){
            return aggregatedNotificationList?.find{ it.id == notificationId }
        }
        val currentList = getNotificationListByFilter(filter)
        // Entries that are not InAppNotification are skipped, so an id match on another
        // notificationUI type still returns null.
        return currentList?.find { it is InAppNotification && it.id == notificationId } as? InAppNotification
    }



    // Returns the list that is stored, which may be null, without copying it.
    fun getNotificationListByFilter(filter: NotificationFilter): List<notificationUI>? {
        val currentList = when (filter) {
            NotificationFilter.All -> notificationListAll
            NotificationFilter.Me -> notificationListMe
            NotificationFilter.Friends -> notificationListFriends
            NotificationFilter.Impact -> notificationListImpact
            // None uses the same list as All.
            NotificationFilter.None -> notificationListAll
        }
        return currentList
    }
}
