/*
 * Memberless GenericNavigationActivity, meaningful only through its class in navigation calls.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToVideoEditor : GenericNavigationActivity
