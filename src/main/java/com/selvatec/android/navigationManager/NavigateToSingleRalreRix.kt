/*
 * Marker type; identifiers for the target travel in NavigationData, not here.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToSingleRalreRix : GenericNavigationActivity
