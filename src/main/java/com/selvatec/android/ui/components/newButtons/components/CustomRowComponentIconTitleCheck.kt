/*
 * Shows a row with a leading icon, a title and, at the end, either a checkbox or an end image;
 * showCheckBox and showAndSetEndIcon switch which one is visible. Images load through
 * Interactors.glide, and the click handlers pass the checkbox's current checked value to the
 * caller.
 */
package com.selvatec.android.ui.components.newButtons.components

import app.ui.binding.IconTitleCheckRowBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show

class CustomRowComponentIconTitleCheck @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = IconTitleCheckRowBinding.inflate(LayoutInflater.from(context), this)

    fun setFirstIcon(res: Int) {
        Interactors.glide.loadImage(res, binding.imageFirst)
    }

    fun hideFirstIcon() {
        binding.imageFirst.hide()
    }

    fun changeTextApperanceToBodyText() {
        binding.title.setTextAppearance(R.style.TitleSecondary)
    }

    /**
     * A row tap flips the checkbox first and then reports the new value. For example, an unchecked
     * box becomes checked and action(true) runs.
     */
    fun setClickListenerContainer(action: (Boolean) -> Unit) {
        binding.topLayout.setSafeOnClickListener {
            binding.checkbox.isChecked = !binding.checkbox.isChecked
            action(checkIfChecked())
        }
    }

    /**
     * Registers on topLayout, the same view setClickListenerContainer uses, and leaves the
     * checkbox unchanged.
     */
    fun setClickListenerOnEndIcon(action: () -> Unit) {
        binding.topLayout.setOnClickListener {
            action()
        }
    }

    /**
     * A checkbox toggles its own checked state before its click listener runs, so the value passed
     * is the state after the tap.
     */
    fun setClickListenerCheckBox(action: (Boolean) -> Unit) {
        binding.checkbox.setSafeOnClickListener {
            action(checkIfChecked())
        }
    }

    fun setText(text: String) {
        binding.title.text = text
    }

    fun unCheck() {
        binding.checkbox.isChecked = false
    }

    fun check() {
        binding.checkbox.isChecked = true
    }

    fun checkIfChecked(): Boolean {
        return binding.checkbox.isChecked
    }

    /**
     * Hides the checkbox and shows the image in its place; showCheckBox reverses this.
     */
    fun showAndSetEndIcon(res: Int) {
        binding.checkbox.hide()
        Interactors.glide.loadImage(res, binding.imageEnd)
        binding.imageEnd.show()
    }

    fun showCheckBox() {
        binding.checkbox.show()
        binding.imageEnd.hide()
    }
}
