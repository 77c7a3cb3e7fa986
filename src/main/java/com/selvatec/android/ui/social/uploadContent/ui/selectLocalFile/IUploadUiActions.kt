/*
 * Actions that an upload screen provides: marking selected media, a suggested width, checking and
 * requesting camera permission, showing top toasts, supplying a lifecycle owner and stating a
 * square-shape preference.
 */
package com.selvatec.android.ui.social.uploadContent.ui.selectLocalFile

import androidx.lifecycle.LifecycleOwner

import com.selvatec.android.ui.social.uploadContent.Media

interface IUploadUiActions {

    fun showSelectedIconOrNot(media: Media)

    /**
     * suggested width
     */
    fun suggWidth(): Int

    fun hasPermissionsForCamera(): Boolean

    fun requestPermission()

    fun showTopToastInUi(success: Boolean, message: String)

    fun viewLifecycleOwner(): LifecycleOwner

    fun wantSquareShape(): Boolean
}
