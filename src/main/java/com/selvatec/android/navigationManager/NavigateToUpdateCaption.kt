/*
 * Stateless marker; text such as caption arrives through NavigationData alongside it.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToUpdateCaption : GenericNavigationActivity
