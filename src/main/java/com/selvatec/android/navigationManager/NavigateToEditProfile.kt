/*
 * Empty implementation of GenericNavigationActivity, handed to navigation to pick a destination.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToEditProfile : GenericNavigationActivity
