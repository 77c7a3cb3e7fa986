/*
 * Loads one page of me notifications. It first clears cached rows for the me filter under the
 * given policy, then requests the page from the notification service. A non-null response stores
 * the page count, builds sections from the current me list and the new data, and publishes them
 * with a load event before calling loadingFinished. The second callback is empty, and the third
 * posts the error event.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.InAppNotification
import kotlinx.coroutines.flow.update

internal suspend fun NotificationViewModel.loadNotificationsMeCall(
    policy: NetworkPolicy,
    loadmore: Boolean
): Unit {
    deleteDataFromCacheScreenTable(policy, NotificationFilter.Me)
    notificationService.fetchMyNotifications(
        page = currentPageMe * ITEM_INCREMENT,
        pageSize = ITEM_INCREMENT,
        policy,
        { response ->
            if (response != null) {
                pagesMe = response.pages
                // Unlike the impact and friends loaders, this call passes false as a positional
                // argument before the policy.
                val sections = createSections(
                    _state.value.notificationListMe,
                    response.data,
                    loadmore,
                    false,
                    policy
                )
                _state.update { state ->
                    state.copy(
                        eventName = getLoadItemsEventName(
                            currentPageMe,
                            response
                        ),
                        // In-app notifications and the other items are kept as they are
                        notificationListMe = (sections.second?.asSequence()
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
