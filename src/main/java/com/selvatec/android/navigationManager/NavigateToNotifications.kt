/*
 * Stateless class implementing GenericNavigationActivity to name a navigation target by type.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToNotifications : GenericNavigationActivity
