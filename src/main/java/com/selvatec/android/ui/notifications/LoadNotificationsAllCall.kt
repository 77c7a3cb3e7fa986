/*
 * Loads one page of All notifications and merges it into the view model state. When the cache is
 * marked invalid, the network policy is forced to Network. Cached All rows are cleared under that
 * policy, and a page is requested at an offset derived from currentPage. On success the page is
 * merged into sections, state is updated and the invalidation flag is cleared. The error callback
 * only sets an error event.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.InAppNotification
import kotlinx.coroutines.flow.update
import notification.NotificationFilter

internal suspend fun NotificationViewModel.loadNotificationsAllCall(policy: NetworkPolicy, loadmore: Boolean) {
    // Invalidated notifications are always fetched from the network
    val cachePolicy = if (preferencesCacheInteractor.getInvalidateAllNotifications() == true) NetworkPolicy.Network else policy
    deleteDataFromCacheScreenTable(cachePolicy, NotificationFilter.All)

    // For example, with ITEM_INCREMENT at 20, page 2 starts at offset 40.
    val offset: Int = currentPage * ITEM_INCREMENT
    val limit: Int = ITEM_INCREMENT

    notificationService.loadNotifications(offset, limit, cachePolicy,
        { domainGenericNotificationResponse ->
            if (domainGenericNotificationResponse != null) {
                pages = domainGenericNotificationResponse.pages
                // createSections receives the caller's policy, not the possibly forced
                // cachePolicy.
                val result = createSections(
                    currentList = _state.value.notificationListAll,
                    newList = domainGenericNotificationResponse.data,
                    loadMore = loadmore,
                    updateOtherSections = true,
                    networkPolicy = policy,
                )
                val sections = result.first
                _state.update {
                    // InAppNotification entries are stored as their ids; other items stay as they
                    // are.
                    it.copy(
                        viewEvent = getLoadItemsEventName(currentPage, domainGenericNotificationResponse),
                        notificationListAll = result.second?.map { notification ->
                            when (notification) {
                                is InAppNotification -> notification.id
                                else -> notification
                            }
                        } ?: emptyList(),
                        allItemCount = domainGenericNotificationResponse.count,
                        showNoData = if (currentPage == 0) {
                            (sections?.thisWeek ?: ArrayList()).sectionTimeDataExist().not() &&
                                (sections?.earlier ?: ArrayList()).sectionTimeDataExist().not()
                        } else {
                            // After the first page, the empty flag copies onlyNewNotifications
                            // instead of checking sections.
                            _state.value.onlyNewNotifications
                        },
                        isLoading = false,
                    )
                }
                // The flag is cleared only after a non-null response, so a failed load still goes
                // to the network next time.
                preferencesCacheInteractor.setInvalidateAllNotifications(false)
                loadingFinished(domainGenericNotificationResponse)
            }
        },
        { domainErrorCheckableNotification -> },
        { _state.update { it.copy(viewEvent = NotificationUiEvents.Error) } },
    )
}
