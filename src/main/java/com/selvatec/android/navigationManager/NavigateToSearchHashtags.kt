/*
 * Empty marker; the hashtag or other inputs come from NavigationData instead.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToSearchHashtags : GenericNavigationActivity
