/*
 * Contract for showing toasts at the top of a screen, either plain or error messages, post toasts
 * with title and subtitle, and live notifications. The register methods take the host view, as a
 * view group, a constraint layout with a callback giving the toast's constraints, or a bottom sheet
 * container, each with a top margin in dp defaulting to 0. The bottom sheet registration has a
 * matching release method.
 */
package com.selvatec.android.ui.components.topToast.genericTopToast.toastDelegate

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selvatec.android.network.socket.domain.DomainLiveNotification

/**
 * An interface to show custom toast with message of toast, isToastError type.
 */
interface ITopToast {
    fun showTopToast(
        isError: Boolean,
        message: String,
        isClosable: Boolean = false,
        onClick: () -> Unit = {}
    )

    fun showPostUiTopToast(
        isVisible: Boolean,
        title: String,
        onClick: () -> Unit,
        subtitle: String,
        notification: DomainLiveNotification? = null
    )

    fun registerTopToast(viewGroup: ViewGroup, topMarginDp: Int = 0)
    fun registerTopToastConstraintLayout(
        constraintLayout: ConstraintLayout,
        topMarginDp: Int = 0,
        getConstraintSet: (View) -> ConstraintSet
    )
    fun showTopToastLiveNotification(notification: DomainLiveNotification)
    fun registerTopToastInBottomSheet(viewGroup: ViewGroup, topMarginDp: Int = 0)
    fun releaseTopToastOfBottomSheet()
}
