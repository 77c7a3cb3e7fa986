/*
 * Implements the bottom-toast delegate by building one CustomBottomToastComponent and adding it to
 * a given root layout. registerBottomToastDelegate must run before either show method, because
 * both use the lateinit component.
 */
package com.selvatec.android.ui.components.bottomToast.toastDelegate

import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.selvatec.android.ui.components.bottomToast.CustomBottomToastComponent
import java.lang.ref.WeakReference

class BottomToastImpl : IBottomToast {

    private lateinit var bottomToast: CustomBottomToastComponent

    override fun registerBottomToastDelegate(
        context: WeakReference<Context>,
        rootLayout: ViewGroup,
        bottomMargin: Int
    ) {
        bottomToast = CustomBottomToastComponent(context.get()!!)
        bottomToast.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            // Adds the requested margin on top of the params' own bottom margin, so a margin of 0
            // leaves the toast filling the root layout.
            this.bottomMargin += bottomMargin
        }

        rootLayout.addView(bottomToast)
    }

    override fun showBottomToast(message: String) {
        bottomToast.showBottomToast(message)
    }

    override fun showBottomToast(messageResourceId: Int) {
        // Resolves the string resource with the component's context and then shows the text
        // through the same path as a plain message.
        bottomToast.showBottomToast(bottomToast.context.getString(messageResourceId))
    }


}
