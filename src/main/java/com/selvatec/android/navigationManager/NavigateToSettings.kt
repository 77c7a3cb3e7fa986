/*
 * Stateless GenericNavigationActivity whose only role is selecting a navigation destination.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToSettings : GenericNavigationActivity
