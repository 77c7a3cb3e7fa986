/*
 * Empty marker; every instance is interchangeable because the class has no state.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToMeProfileQrCode : GenericNavigationActivity
