/*
 * Marker type with no state, passed as the screen argument of navigation.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToFriendSuggestionsSettings : GenericNavigationActivity
