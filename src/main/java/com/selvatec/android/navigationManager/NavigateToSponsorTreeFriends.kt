/*
 * Empty marker class handed to INavigationManager.navigation to select a route.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToSponsorTreeFriends : GenericNavigationActivity
