/*
 * A FrameLayout that inflates a tutorial layout into itself, with setters for the title, subtitle,
 * button text and button click action.
 */
package com.selvatec.android.ui.components.tutorialsSignUp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TutorialComponentBinding
import com.selvatec.android.extension.setSafeOnClickListener

class CustomComponentFirstTutorial @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * The layout is inflated with this view as its parent, so its views become children when the
     * component is constructed.
     */
    private var binding: TutorialComponentBinding = TutorialComponentBinding.inflate(LayoutInflater.from(context), this)


    /**
     * Each call installs a new listener on the button, and the listener runs the given action.
     */
    fun setOnClickListenerOnButton(action: () -> Unit) {
        binding.button.setSafeOnClickListener {
            action.invoke()
        }
    }

    fun setTextOfButton(text: String) {
        binding.textButton.text = text
    }

    fun setTexts(titleTest: String, subtitleText: String) {
        binding.title.text = titleTest
        binding.subtitle.text = subtitleText
    }
}
