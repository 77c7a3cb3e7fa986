/*
 * Empty class passed as the screen argument; it holds no fields.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToSettingsInvite : GenericNavigationActivity
