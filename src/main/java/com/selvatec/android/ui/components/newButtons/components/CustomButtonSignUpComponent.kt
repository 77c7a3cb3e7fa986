/*
 * Sign-up button built from two overlapping views, an active one and an inactive one, with only
 * one shown at a time. The label is written to both, so switching state keeps the same text. A
 * click is wired only on the active view.
 */
package com.selvatec.android.ui.components.newButtons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.SignUpButtonBinding
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show

class CustomButtonSignUpComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private var binding: SignUpButtonBinding =
        SignUpButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shows one view and hides the other, so exactly one is visible after either branch.
     */
    fun setActiveInactiveButton(active: Boolean) {
        if (active) {
            binding.activeButton.show()
            binding.inactiveButton.hide()
        } else {
            binding.inactiveButton.show()
            binding.activeButton.hide()
        }
    }

    /**
     * Sets both labels so neither view shows stale text after a switch.
     */
    fun setBtnText(text: String) {
        binding.activeButtonText.text = text
        binding.inactiveButtonText.text = text
    }

    /**
     * The inactive view gets no listener, so clicks do nothing while it is shown.
     */
    fun setButtonOnClickListener(action: () -> Unit) {
        binding.activeButton.setSafeOnClickListener {
            action()
        }
    }
}
