/*
 * Declares one contract: build an Intent from a screen marker, a weakly held Context and
 * NavigationData.
 */
package com.selvatec.android.navigationManager

import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

interface INavigationManager {

    /**
     * The Context arrives as a WeakReference, so implementations must cope with get() returning
     * null once it is cleared.
     */
    fun navigation(
        screen: GenericNavigationActivity,
        context: WeakReference<Context>,
        navData: NavigationData
    ): Intent
}
