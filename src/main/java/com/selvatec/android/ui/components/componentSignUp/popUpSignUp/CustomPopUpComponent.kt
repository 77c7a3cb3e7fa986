/*
 * A sign-up pop-up built on a FrameLayout that inflates its own layout and lets callers fill in a
 * title, a message with one tappable link, and a single button. Callers configure it through the
 * setters after construction. Each setter writes straight into the inflated views, so calling it
 * again replaces the earlier text or handler.
 */
package com.selvatec.android.ui.components.componentSignUp.popUpSignUp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.CustomSignUpPopUpBinding
import com.selvatec.android.extension.setClickableSubstring
import com.selvatec.android.extension.setSafeOnClickListener

class CustomPopUpComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0): FrameLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Passing this as the parent attaches the inflated views under this FrameLayout during
     * construction, so the setters work right away.
     */
    private var binding = CustomSignUpPopUpBinding.inflate(LayoutInflater.from(context), this)

    fun setButtonAndClickListener(text: String, action: () -> Unit) {
        binding.button.text = text
        binding.button.setSafeOnClickListener {
            action()
        }
    }

    fun setMessageWithLink(
        text: String,
        linkText: String,
        linkColor: Int,
        underlined: Boolean = true,
        bold: Boolean = false,
        onClick: () -> Unit
    ) {
        // The plain text is assigned before the link styling and click handler are applied to the
        // message view.
        binding.message.text = text
        binding.message.setClickableSubstring(linkText, linkColor, underlined, bold) {
            onClick()
        }
    }

    fun setTitle(text: String) {
        binding.title.text = text
    }
}
