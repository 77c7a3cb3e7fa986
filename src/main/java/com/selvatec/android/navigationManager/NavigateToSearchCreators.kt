/*
 * Memberless marker class; navigation implementations recognise it by runtime type.
 */
package com.selvatec.android.navigationManager

@Suppress("EmptyClassBlock")
class NavigateToSearchCreators : GenericNavigationActivity
