/*
 * Empty type used as a screen key for INavigationManager.navigation.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToContactSyncingView : GenericNavigationActivity
