/*
 * An empty class that implements the GenericNavigationActivity interface and adds no members of
 * its own.
 */
package com.selvatec.android.navigationManager

/**
 * Carries no state or methods, so instances differ only by type.
 */
class NavigationToWallet: GenericNavigationActivity
