/*
 * Fetches one page of aggregated notifications for a type and time window and merges it into the
 * view model state. On success it saves the total page count and converts each item to an
 * InAppNotification. Page 0 replaces the aggregated list and emits LoadAggregated, while later
 * pages append to it and emit LoadAggregatedMore. It only reads curretAggrPage, so the view model
 * must set that counter before invoking.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.data.domain.InAppNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class AggregationPageFetcher(
    private val viewModel: NotificationViewModel,
    private val type: String,
    private val toTime: String,
    private val fromTime: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The first two arguments are curretAggrPage * ITEM_INCREMENT and ITEM_INCREMENT. For
        // example, page 2 with an increment of 20 passes 40 and 20. The last callback does
        // nothing.
        viewModel.notificationService
            .fetchAggregationList(
                viewModel.curretAggrPage * viewModel.ITEM_INCREMENT,
                viewModel.ITEM_INCREMENT,
                type,
                toTime,
                fromTime,
                {
                    viewModel.totalAggrPages = it.pages
                    when (viewModel.curretAggrPage) {
                        0 -> {
                            val aggregationList: List<InAppNotification> =
                                it.data.asSequence().map { it.createInAppNotificationFromGeneric() }
                                    .toList()
                            viewModel._state.update {
                                it.copy(
                                    eventName = NotificationUiEvents.LoadAggregated,
                                    aggregatedNotificationList = aggregationList
                                )
                            }
                        }
                        else -> {
                            // Later pages are appended to the list already loaded.
                            val aggregationList: List<InAppNotification> =
                                it.data.asSequence().map { it.createInAppNotificationFromGeneric() }
                                    .toList()
                            // The list is read from the current state before update runs. If no
                            // aggregated list is loaded yet, the chain yields null, and the
                            // state's list becomes null.
                            viewModel._state.value.aggregatedNotificationList?.toMutableList()
                                ?.apply { addAll(aggregationList) }.also { newList ->
                                    viewModel._state.update {
                                        it.copy(
                                            eventName = NotificationUiEvents.LoadAggregatedMore,
                                            aggregatedNotificationList = newList,
                                        )
                                    }
                                }
                        }
                    }
                },
                {}
            )
    }
}
