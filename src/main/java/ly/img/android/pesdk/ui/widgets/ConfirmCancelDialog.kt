/*
 * A confirm/cancel popup view that inflates its layout into itself and routes the agree button,
 * the disagree button and background taps to one Boolean result callback before removing itself
 * from its parent. show fills in any non-null texts and then calls attachTo. attachTo adds the
 * view to the given root, tags it with a fixed id and fades it in. That id is what lets tryDismiss
 * find a live dialog later and run the decline path. parentGroup is the shared state: it is set on
 * attach and cleared on dismiss, so a repeated attach or dismiss does nothing.
 */
package ly.img.android.pesdk.ui.widgets

import actions.OneArgAction
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import backendresources.BackendViewIds
import uiresources.Layouts
import uiresources.ViewIds

open class ConfirmCancelDialog(context: Context) : RelativeLayout(context) {

    private val disagreeListener = OnClickListener { onDisagreeClicked(it) }
    private val agreeListener = OnClickListener { onAgreeClicked(it) }

    init {
        val view = inflate(context, Layouts.imgly_popup_confirm_dialog, this)

        view.findViewById<View>(ViewIds.agreeButton).setOnClickListener(agreeListener)
        view.findViewById<View>(ViewIds.disagreeButton).setOnClickListener(disagreeListener)
        // Taps on the background count as a decline and report false, just like the disagree
        // button.
        view.findViewById<View>(ViewIds.notificationBackground).setOnClickListener(disagreeListener)
    }

    private fun onAgreeClicked(view: View?) {
        resultListener?.onResult(true)
        // The callback runs before removal, so a listener still sees the dialog attached to its
        // parent.
        this.dismiss()
    }

    private fun onDisagreeClicked(view: View?) {
        resultListener?.onResult(false)
        this.dismiss()
    }

    interface ResultCallback {
        fun onResult(boolean: Boolean)
    }

    class ResultListenerAdapter(private val listener: OneArgAction<Boolean>) : ResultCallback {
        override fun onResult(value: Boolean) {
            listener.invoke(value)
        }
    }

    private var resultListener: ResultCallback? = null
    private var parentGroup: ViewGroup? = null

    open fun dismiss() {
        // Only acts while attached; clearing parentGroup lets a later attachTo add the dialog
        // again.
        parentGroup?.let {
            it.removeView(this)
            parentGroup = null
        }
    }

    open fun setResultListener(listener: OneArgAction<Boolean>): ConfirmCancelDialog {
        resultListener = ResultListenerAdapter(listener)
        return this
    }

    open fun attachTo(rootView: View) {
        if (parentGroup == null) {
            // The cast throws ClassCastException if rootView is not a ViewGroup.
            val parentGroup = rootView as ViewGroup
            id = BackendViewIds.confirmCancelDialogId
            parentGroup.addView(this)
            this.parentGroup = parentGroup
            // Alpha is set to 0 first, so the animator below fades from fully transparent to
            // opaque over 300 ms.
            alpha = 0f

            val set = AnimatorSet()
            val fade = ObjectAnimator.ofFloat(this, "alpha", alpha, 1f)
            set.playTogether(fade)
            set.duration = 300
            set.start()
        }
    }

    open fun show(rootView: View, title: String? = null, content: String? = null, agreeText: String? = null, disagreeText: String? = null) {
        title?.let {
              findViewById<TextView>(ViewIds.titleText)?.text = it
        }
        content?.let {
            (findViewById<View>(ViewIds.contentText) as TextView?)?.text = it
        }
        agreeText?.let {
            (findViewById<View>(ViewIds.agreeButton) as TextView?)?.text = it
        }
        disagreeText?.let {
            (findViewById<View>(ViewIds.disagreeButton) as TextView?)?.text = it
        }
        attachTo(rootView)
    }

    companion object {

        /**
         * Finds a dialog by the shared id under rootView, runs its decline path (result false,
         * then dismiss) and returns true; returns false if none is attached.
         */
        fun tryDismiss(rootView: View): Boolean {
            val parentGroup = rootView as ViewGroup
            val dismiss = parentGroup.findViewById<View>(BackendViewIds.confirmCancelDialogId) as? ConfirmCancelDialog
            if (dismiss != null) {
                dismiss.disagreeListener.onClick(dismiss)
                return true
            }
            return false
        }
    }
}
