/*
 * Stateless screen tag implementing GenericNavigationActivity, with no fields or methods.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigationToFlowsFeed : GenericNavigationActivity
