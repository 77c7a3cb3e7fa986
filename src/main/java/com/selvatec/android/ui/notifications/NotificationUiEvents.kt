/*
 * Defines a closed set of payload-free events for the notifications UI, each a singleton subtype
 * of one sealed class that also implements BaseEvent. Because every case is an object with no
 * fields, any data tied to an event must travel separately. Because the hierarchy is sealed, a
 * when over it can be exhaustive without an else branch.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.utils.BaseEvent

/**
 * Adding a subtype makes every exhaustive when over this class fail to compile until the new case
 * is handled.
 */
sealed class NotificationUiEvents : BaseEvent {
    /**
     * Each object has exactly one instance, so two emissions of the same event are identical
     * values.
     */
    object Refresh : NotificationUiEvents()
    object RefreshAggr : NotificationUiEvents()
    object LoadMore : NotificationUiEvents()
    object LoadAggregatedMore : NotificationUiEvents()
    object AcceptRequest : NotificationUiEvents()
    object DeclineRequest : NotificationUiEvents()
    object IsRefreshing : NotificationUiEvents()
    object IsEmpty : NotificationUiEvents()
    object DidThanks : NotificationUiEvents()
    object DidThanksAgggr : NotificationUiEvents()
    object StickersNotNull : NotificationUiEvents()
    object CategoriesLoaded : NotificationUiEvents()
    object MessageSendSticker : NotificationUiEvents()
    /**
     * None is an ordinary case; nothing here gives it special meaning.
     */
    object None : NotificationUiEvents()
    object MessageSendStickerAggr : NotificationUiEvents()
    object MessageErrorFailSendSticker : NotificationUiEvents()
    object Error : NotificationUiEvents()
    object ErrorAcceptDecline : NotificationUiEvents()
    object ErrorGetAvailableFunds : NotificationUiEvents()
    object DismissBottomSheet : NotificationUiEvents()
    object DidThanksToAll : NotificationUiEvents()
    object MessageSendStickerCelebrationToAll : NotificationUiEvents()
    object MessageSendStickerCelebrationToAllAggrr : NotificationUiEvents()
    object ItemToChange : NotificationUiEvents()
    object ItemsLoaded : NotificationUiEvents()
    object LoadedThemesFromWeb : NotificationUiEvents()
    object SendThanksNosuccess : NotificationUiEvents()
    object HaveEnoughAvailableFunds : NotificationUiEvents()
    object NotHaveEnoughAvailableFunds : NotificationUiEvents()
    object OffsetUpZero : NotificationUiEvents()
    object ReadSuccess : NotificationUiEvents()
    object LoadAggregated : NotificationUiEvents()
    object CategoriesChanged : NotificationUiEvents()
    /**
     * Declaration order has no effect on matching, since cases are matched by type.
     */
    object NotificationFilterChange : NotificationUiEvents()
}
