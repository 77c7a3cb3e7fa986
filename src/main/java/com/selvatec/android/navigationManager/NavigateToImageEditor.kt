/*
 * Holds nothing; its class identifies the requested screen to INavigationManager.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToImageEditor : GenericNavigationActivity
