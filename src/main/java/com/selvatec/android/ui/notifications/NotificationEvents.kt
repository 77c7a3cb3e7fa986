/*
 * Defines the events a notifications screen sends to its handler: offset checks, loading and
 * switching categories, sticker sends with celebration variants, thanks replies and tab refreshes.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.utils.BaseEvent

/**
 * Being sealed lets a when over these events be checked for exhaustiveness.
 */
sealed class NotificationEvents : BaseEvent {
    data class CheckOffsetFromStickers(val offset: Int) : NotificationEvents()
    object LoadCategories : NotificationEvents()
    data class CategoryChanged(val catId: String) : NotificationEvents()
    object SendStickerAndDidCelebration : NotificationEvents()
    object SendStickerAndDidCelebrationBirthday : NotificationEvents()
    object SendStickerAndDidCelebrateToAll : NotificationEvents()
    data class SendThanks(val id: String): NotificationEvents()
    data class SendThanksBirthdayCelebration(val id: String): NotificationEvents()
    data class SendThanksAggr(val id: String): NotificationEvents()
    data class SendThanksBirthdayCelebrationAggr(val id: String): NotificationEvents()
    /**
     * tabPos names the tab to refresh.
     */
    data class RefreshNotificationsIgnoreCache(val tabPos: Int): NotificationEvents()
}
