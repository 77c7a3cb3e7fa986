/*
 * Type-only screen tag for INavigationManager.navigation, with no fields or methods.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToMeProfilePendingRequests : GenericNavigationActivity
