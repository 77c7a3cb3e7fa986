/*
 * Stateless, empty marker type passed as navigation's screen argument to choose a destination.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToAFriends : GenericNavigationActivity
