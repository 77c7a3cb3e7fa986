/*
 * Memberless marker whose hashtag value is supplied separately in NavigationData.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigationToHashtagSpecific : GenericNavigationActivity
