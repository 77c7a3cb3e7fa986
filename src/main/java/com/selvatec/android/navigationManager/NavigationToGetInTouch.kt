/*
 * Marker class; flags such as accountVerificationForGetInTouch arrive through NavigationData
 * instead.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigationToGetInTouch : GenericNavigationActivity
