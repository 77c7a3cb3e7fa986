/*
 * Callback for a loaded friends notification page. On a non-null response it stores the page count
 * and builds sections from the current friends list and the response data. It then publishes the
 * resulting list with a load event into the view model state and calls loadingFinished. A null
 * response changes nothing.
 */
package com.selvatec.android.ui.notifications

import app.notifications.model.DomainGenericNotificationResponse
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.InAppNotification
import kotlinx.coroutines.flow.update

internal class FriendsPageLoaded(
    private val model: NotificationViewModel,
    private val loadmore: Boolean,
    private val policy: NetworkPolicy
) : (DomainGenericNotificationResponse?) -> Unit {
    override fun invoke(response: DomainGenericNotificationResponse?): Unit {
        if (response != null) {
            model.pagesFriends = response.pages
            // Only the second element of the returned pair is used; if it is null, the friends
            // list becomes empty.
            val sections = model.createSections(
                model._state.value.notificationListFriends,
                response.data,
                loadmore,
                networkPolicy = policy
            )
            model._state.update { state ->
                state.copy(
                    eventName = model.getLoadItemsEventName(
                        model.currentPageFriends,
                        response
                    ),
                    // In-app notifications and the other items are kept as they are
                    notificationListFriends = (sections.second?.asSequence()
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
            // Called after the state update, so the new list is already published when it runs.
            model.loadingFinished(response)
        }
    }
}
