/*
 * Marker class without members; implementers of navigation distinguish it by its runtime type.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToContanctSyncing : GenericNavigationActivity
