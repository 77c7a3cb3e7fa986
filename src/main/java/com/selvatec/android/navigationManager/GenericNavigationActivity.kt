/*
 * Empty marker interface; implementers serve as the screen argument of navigation.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
interface GenericNavigationActivity
