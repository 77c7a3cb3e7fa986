/*
 * Carries no data; its type alone tells navigation which route to build.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToBecomeACreator : GenericNavigationActivity
