/*
 * Empty GenericNavigationActivity used purely as a type-based navigation key.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigationToMyProfile : GenericNavigationActivity
