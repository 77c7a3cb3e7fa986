/*
 * Wraps an inflated top navigation bar and exposes calls that toggle its back button, title,
 * ellipsis and settings buttons and attach click handlers to them. The ellipsis and settings
 * buttons share one slot: showing either hides the other. Registering a listener for one also
 * shows it, so whichever of those calls runs last decides which button is visible.
 */
package com.selvatec.android.ui.components.profileHeader

import app.ui.binding.ProfileTopNavBarBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.unshow
import kotlin.jvm.JvmOverloads

class CustomProfileTopNavBarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Built once during construction; every method below reaches the bar's views only through this
     * binding.
     */
    private var binding = ProfileTopNavBarBinding.inflate(LayoutInflater.from(context), this)

    fun showBackButton() {
        binding.backButton.show()
    }

    fun hideBackButton() {
        binding.backButton.unshow()
    }

    fun setTitle(title: String) {
        // A blank title such as "  " hides the text view instead of showing an empty label, and
        // the previous text is not cleared.
        if (title.isNotBlank()) {
            binding.titleText.show()
            binding.titleText.text = title
        } else {
            binding.titleText.hide()
        }
    }

    fun hideEllipsisButton() {
        binding.moreButton.hide()
    }

    fun showEllipsisButton() {
        binding.moreButton.show()
        binding.settingsButton.hide()
    }

    fun hideSettingsButton() {
        binding.settingsButton.hide()
    }

    fun showSettingsButton() {
        binding.settingsButton.show()
        binding.moreButton.hide()
    }

    fun setTopInset(top: Int) {
        binding.navbarTop.setSafeMarginsToChildCustom(top = top)
    }

    fun setOnBackClickListener(OnBackClickListener: () -> Unit) {
        binding.backButton.setSafeOnClickListener {
            OnBackClickListener.invoke()
        }
    }

    fun setOnEllipsisClickListener(OnEllipsisClickListener: () -> Unit) {
        // Registering a handler makes the ellipsis button visible and hides settings, so callers
        // need no separate showEllipsisButton call.
        showEllipsisButton()

        binding.moreButton.setSafeOnClickListener {
            OnEllipsisClickListener.invoke()
        }
    }

    fun setOnSettingsClickListener(OnSettingsClickListener: () -> Unit) {
        // Mirrors the ellipsis setter: settings becomes visible and the ellipsis button is hidden
        // before the handler is attached.
        showSettingsButton()

        binding.settingsButton.setSafeOnClickListener {
            OnSettingsClickListener.invoke()
        }
    }
}
