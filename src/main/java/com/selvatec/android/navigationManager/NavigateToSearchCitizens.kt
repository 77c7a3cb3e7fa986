/*
 * Type-only tag implementing GenericNavigationActivity, carrying no data of its own.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToSearchCitizens : GenericNavigationActivity
