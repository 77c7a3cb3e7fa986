/*
 * Empty marker class; parameters for its screen come from NavigationData, not here.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToMeProfileFollowers : GenericNavigationActivity
