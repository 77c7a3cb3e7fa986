/*
 * Keeps up to two toast views: a main one and one inside a bottom sheet. Each register call builds
 * a fresh view, adds it to the given parent and cancels the toasts of the view it replaces. Every
 * show call switches to the main dispatcher and sends its request to the bottom sheet view if one
 * is registered, otherwise to the main view. If neither is registered, nothing is shown, so
 * registration must come first. Releasing the bottom sheet view sends later toasts back to the
 * main view.
 */
package com.selvatec.android.ui.components.topToast.genericTopToast.toastDelegate

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.ui.components.topToast.CustomTopToastComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopToastImpl : ITopToast {

    private var topToast: CustomTopToastComponent? = null
    private var topToastInBottomSheet: CustomTopToastComponent? = null

    override fun registerTopToast(rootLayout: ViewGroup, topMargin: Int) {
        topToast?.cancelToasts()
        topToast = CustomTopToastComponent(rootLayout.context)
        topToast?.let {
            val newLayout = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // New params start with a top margin of 0, so after this line the margin equals the
            // given value (48 gives 48).
            newLayout.topMargin += topMargin
            it.layoutParams = newLayout
            rootLayout.addView(it)
        }
    }

    override fun registerTopToastConstraintLayout(
        rootLayout: ConstraintLayout,
        topMargin: Int,
        getConstraintSet: (View) -> ConstraintSet,
    ) {
        try {
            topToast?.cancelToasts()
            // The view gets an id from the shared counter because ConstraintSet constraints refer
            // to views by id.
            topToast = CustomTopToastComponent(rootLayout.context).also { it.id = getId() }
            topToast?.let {
                val newLayout = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                newLayout.topMargin += topMargin
                it.layoutParams = newLayout
                rootLayout.addView(it)
                // The caller builds the constraints for the new view, and they are applied only
                // after addView because the view must already be a child of rootLayout.
                getConstraintSet.invoke(it).applyTo(rootLayout)
            }
        } catch (_: Exception) {
        }
    }

    override fun registerTopToastInBottomSheet(rootLayout: ViewGroup, topMargin: Int) {
        topToastInBottomSheet?.cancelToasts()
        topToastInBottomSheet = CustomTopToastComponent(rootLayout.context)
        topToastInBottomSheet?.let {
            val newLayout = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            newLayout.topMargin += topMargin
            it.layoutParams = newLayout
            rootLayout.addView(it)
        }
    }

    override fun showPostUiTopToast(
        success: Boolean,
        url: String,
        action: () -> Unit,
        message: String,
        notification: DomainLiveNotification?) {
        // Each call starts a new coroutine on Main, so it returns before the toast is shown and
        // the view is only touched on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The bottom sheet toast, when registered, takes precedence
                (topToastInBottomSheet ?: topToast)
                    ?.showPostTopToast(
                        success,
                        url,
                        action,
                        message,
                        notification
                    )
            } catch (_: Exception) {
            }
        }
    }

    override fun showTopToast(
        isError: Boolean,
        message: String,
        showIconsOnTheRightSide: Boolean,
        animationFinishAction: () -> Unit,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            (topToastInBottomSheet ?: topToast)
                ?.showTopToast(
                    isError,
                    message,
                    showIconsOnTheRightSide,
                    animationFinishAction
                )
        }
    }

    override fun showTopToastLiveNotification(notification: DomainLiveNotification) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                (topToastInBottomSheet ?: topToast)?.showLiveNotification(notification)
            } catch (_: Exception) {
            }
        }
    }

    override fun releaseTopToastOfBottomSheet() {
        // This only drops the reference, so the view stays in its parent and any toast it is
        // showing is not cancelled.
        topToastInBottomSheet = null
    }

    companion object {
        /**
         * The counter is shared by all instances, and getId returns the value before incrementing
         * it, so the first ids are 1000, then 1001, and so on.
         */
        var staticId = 1000

        fun getId(): Int {
            return staticId++
        }
    }
}
