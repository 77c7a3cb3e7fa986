/*
 * Stateless marker type; passing it to navigation selects its route by class.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigationToOnBoardingAndLogout : GenericNavigationActivity
