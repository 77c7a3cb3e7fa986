/*
 * Loads one page of impact notifications. It first clears cached rows for the impact filter under
 * the given policy, then requests the page from the notification service. A non-null response
 * stores the page count, builds sections from the current impact list and the new data, and
 * publishes them with a load event before calling loadingFinished. The second callback does
 * nothing, and the third posts the error event.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.InAppNotification
import kotlinx.coroutines.flow.update

internal suspend fun NotificationViewModel.loadNotificationsImpactCall(
    policy: NetworkPolicy,
    loadmore: Boolean
): Unit {
    deleteDataFromCacheScreenTable(policy, NotificationFilter.Impact)
    // The offset is the page index times ITEM_INCREMENT; with page 2 and an increment of 10, the
    // request starts at item 20.
    notificationService.fetchImpactNotifications(
        page = currentPageImpact * ITEM_INCREMENT,
        pageSize = ITEM_INCREMENT,
        policy,
        { response ->
            if (response != null) {
                pagesImpact = response.pages
                val sections = createSections(
                    _state.value.notificationListImpact,
                    response.data,
                    loadmore,
                    networkPolicy = policy
                )
                _state.update { state ->

                    state.copy(
                        eventName = getLoadItemsEventName(
                            currentPageImpact,
                            response
                        ),
                        // In-app notifications and the other items are kept as they are
                        notificationListImpact = (sections.second?.asSequence()
                            ?.map {
                                if (it is InAppNotification) {
                                    it
                                } else {
                                    it
                                }
                            }
                            ?.toList() ?: listOf())
                    )
                }


                loadingFinished(response)
            }
        },
        {

        },
        {
            _state.update { state -> state.copy(eventName = NotificationUiEvents.Error) }

        }

    )
}
