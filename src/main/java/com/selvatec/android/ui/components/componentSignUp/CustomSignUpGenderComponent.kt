/*
 * Gender option row for sign-up, made of a toggle button, a label and a clickable box, all
 * inflated into this FrameLayout at construction. Callers check or uncheck the toggle directly. A
 * tap on the box always checks the toggle and never unchecks it, so the only way to turn it off is
 * setUnCheckedToggleButton.
 */
package com.selvatec.android.ui.components.componentSignUp

import app.ui.binding.SignUpGenderBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selvatec.android.extension.setSafeOnClickListener

class CustomSignUpGenderComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private var binding : SignUpGenderBinding = SignUpGenderBinding.inflate(LayoutInflater.from(context), this)

    fun setCheckedToggleButton(){
        binding.toggleButton.isChecked = true
    }

    fun setUnCheckedToggleButton(){
        binding.toggleButton.isChecked = false
    }

    fun setOnClickListenerParentContainer(action: () -> Unit){
        binding.box.setSafeOnClickListener {
            // The toggle is checked before action() runs, so the action already sees it on.
            binding.toggleButton.isChecked = true
            action()
        }
    }

    fun setTextOfTextView(text: String){
        binding.textView.text = text
    }
}
