/*
 * Empty class whose instance tags a navigation request through GenericNavigationActivity.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToBeCreatorVerificationSuccessful : GenericNavigationActivity
