/*
 * Stateless screen marker; any needed arguments travel separately in NavigationData.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToCreatePostOrFlow : GenericNavigationActivity
