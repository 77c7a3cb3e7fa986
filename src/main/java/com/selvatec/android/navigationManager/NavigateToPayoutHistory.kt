/*
 * Marker without members; values such as payoutHistoryType travel in NavigationData alongside it.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToPayoutHistory : GenericNavigationActivity
