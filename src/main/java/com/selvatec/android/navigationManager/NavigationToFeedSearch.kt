/*
 * Empty marker type passed to navigation, identified only by class.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigationToFeedSearch : GenericNavigationActivity
