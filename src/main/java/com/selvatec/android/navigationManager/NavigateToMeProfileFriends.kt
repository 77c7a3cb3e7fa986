/*
 * Memberless GenericNavigationActivity used only for its type in navigation calls.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToMeProfileFriends : GenericNavigationActivity
