/*
 * Type-only navigation key with no members, implementing GenericNavigationActivity.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToSinglePost : GenericNavigationActivity
