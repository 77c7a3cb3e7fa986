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

internal suspend fun NotificationViewModel.loadNotificationsAllCall(policy: NetworkPolicy, loadmore: Boolean) {
    // Invalidated notifications are always fetched from the network
    val cachePolicy = if (preferencesCacheInteractor.invalidateAllNotifications == true) NetworkPolicy.Network else policy
    deleteDataFromCacheScreenTable(cachePolicy, NotificationFilter.All)

    // For example, with ITEM_INCREMENT at 20, page 2 starts at offset 40.
    val offset: Int = currentPage * ITEM_INCREMENT
    val limit: Int = ITEM_INCREMENT

    notificationService.fetchAllNotifications(offset, limit, cachePolicy,
        { domainGenericNotificationResponse ->
            if (domainGenericNotificationResponse != null) {
                setPages(domainGenericNotificationResponse.pages)
                // createSections receives the caller's policy, not the possibly forced
                // cachePolicy.
                val result = createSections(
                    stateList = _state.value.notificationListAll,
                    incomingList = domainGenericNotificationResponse.data,
                    loadmore = loadmore,
                    shouldShowSuggestions = true,
                    networkPolicy = policy,
                )
                val sections = result.first
                _state.update {
                    // InAppNotification entries and the other items are kept as they are.
                    it.copy(
                        eventName = getLoadItemsEventName(currentPage, domainGenericNotificationResponse),
                        notificationListAll = result.second?.map { notification ->
                            when (notification) {
                                is InAppNotification -> notification
                                else -> notification
                            }
                        } ?: emptyList(),
                        totalInboxNotifications = domainGenericNotificationResponse.count,
                        onlyNewNotifications = if (currentPage == 0) {
                            sectionTimeDataExist(sections?.thisWeek ?: ArrayList()).not() &&
                                sectionTimeDataExist(sections?.earlier ?: ArrayList()).not()
                        } else {
                            // After the first page, the empty flag copies onlyNewNotifications
                            // instead of checking sections.
                            _state.value.onlyNewNotifications
                        },
                        showShimmer = false,
                    )
                }
                // The flag is cleared only after a non-null response, so a failed load still goes
                // to the network next time.
                preferencesCacheInteractor.invalidateAllNotifications = false
                loadingFinished(domainGenericNotificationResponse)
            }
        },
        { domainErrorCheckableNotification -> },
        { _state.update { it.copy(eventName = NotificationUiEvents.Error) } },
    )
}
