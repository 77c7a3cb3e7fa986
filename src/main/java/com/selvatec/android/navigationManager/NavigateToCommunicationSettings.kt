/*
 * Member-free marker implementing GenericNavigationActivity, told apart from other markers only by
 * type.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToCommunicationSettings : GenericNavigationActivity
