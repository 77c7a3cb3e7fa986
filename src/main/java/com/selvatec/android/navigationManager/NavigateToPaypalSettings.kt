/*
 * Empty screen marker passed to navigation, distinguished purely by its class.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToPaypalSettings : GenericNavigationActivity
