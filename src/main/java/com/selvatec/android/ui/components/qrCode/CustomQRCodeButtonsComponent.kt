/*
 * Holds three action buttons, share, download and copy link, each with an icon, a label and a
 * click handler supplied through paired setters. Icons are loaded from drawable resource ids
 * through the shared Glide interactor, and labels are set directly. Nothing ties the setters to an
 * order, so labels, icons and actions can be set independently and in any sequence.
 */
package com.selvatec.android.ui.components.qrCode

import androidx.annotation.DrawableRes
import app.ui.binding.QrCodeButtonsBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.setSafeOnClickListener
import kotlin.jvm.JvmOverloads

class CustomQRCodeButtonsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private var binding = QrCodeButtonsBinding.inflate(LayoutInflater.from(context), this)

    fun setShareButtonTitleAndIcon(@DrawableRes iconRes: Int, text: String) {
        // The icon goes through the app-wide image loader instead of being set on the view
        // directly, while the label text is assigned at once.
        Interactors.glide.loadImage(iconRes, binding.shareIcon)
        binding.shareText.text = text
    }

    fun setDownloadButtonTitleAndIcon(@DrawableRes iconRes: Int, text: String) {
        Interactors.glide.loadImage(iconRes, binding.downloadIcon)
        binding.downloadText.text = text
    }

    fun setCopyLinkButtonTitleAndIcon(@DrawableRes iconRes: Int, text: String) {
        Interactors.glide.loadImage(iconRes, binding.copyLinkIcon)
        binding.copyLinkText.text = text
    }

    fun setActionOnShareButton(action: () -> Unit) {
        // The caller's action takes no arguments, so the clicked view is not passed on; each
        // setter wraps it in a new lambda for the safe click helper.
        binding.shareProfileButton.setSafeOnClickListener {
            action.invoke()
        }
    }

    fun setActionOnDownloadButton(action: () -> Unit) {
        binding.downloadButton.setSafeOnClickListener {
            action.invoke()
        }
    }

    fun setActionOnCopyLinkButton(action: () -> Unit) {
        binding.copyLinkButton.setSafeOnClickListener {
            action.invoke()
        }
    }
}
