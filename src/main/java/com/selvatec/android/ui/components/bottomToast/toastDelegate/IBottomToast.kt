/*
 * Declares how a screen first registers a bottom toast into its layout and then shows messages as
 * text or as a string resource ID.
 */
package com.selvatec.android.ui.components.bottomToast.toastDelegate

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

interface IBottomToast {
    fun registerBottomToastDelegate(context: WeakReference<Context>, rootLayout: ViewGroup, bottomMargin: Int = 0)

    fun showBottomToast(message: String)

    fun showBottomToast(messageResourceId: Int)


}
