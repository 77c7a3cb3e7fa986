/*
 * A FrameLayout bar with a left cancel button, a centered title and a right save button. Each
 * button is a container view with its own label text view: listeners go on the containers, while
 * text, color, style and background go on the labels. Enabling and disabling the right button is
 * done by ButtonActiveInactive, which is given both the container and its label.
 * returnTextOfRightButton reads back whatever label the bar shows at the time.
 */
package com.selvatec.android.ui.components.upBarBackButtonCases

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welledor.sdk.AppResources
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.utils.ButtonActiveInactive
import app.ui.binding.CustomBarBinding
import androidx.appcompat.content.res.AppCompatResources as DrawableResources

class CustomUpBarCancelTitleSave @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private var binding = CustomBarBinding.inflate(LayoutInflater.from(context), this)

    fun clickLeftButton(actionCancel: () -> Unit) {
        binding.leftButton.setSafeOnClickListener {
            actionCancel()
        }
    }

    fun hideLeftButton(){
        binding.leftButton.hide()
    }

    fun setTextTitle(text: String) {
        binding.title.text = text
    }

    fun setTextLeftButton(text: String) {
        binding.textLeftButton.text = text
    }

    fun setTextRightButton(text: String) {
        binding.textRightButton.text = text
    }

    fun setTextRightButtonBold() {
        // Only the right label gets the Title text appearance; its container is unchanged.
        binding.textRightButton.setTextAppearance(AppResources.style.Title)
    }

    fun setLeftButtonWithImage(idIcon: Int) {
        // The image becomes the background of the left label, so any label text is still drawn
        // over it.
        binding.textLeftButton.background = DrawableResources.getDrawable(context, idIcon)
    }

    fun setLeftTextColorAsRed() {
        // context.getColor(int) needs API 23 or later.
        binding.textLeftButton.setTextColor(context.getColor(AppResources.color.red_cancel))
    }

    fun setClickListenerOnRightButton(actionSave: () -> Unit) {
        binding.rightButton.setSafeOnClickListener {
            actionSave()
        }
    }

    fun setDisableRightButton() {
        // Both the container and its label are passed so the helper can restyle them together;
        // setEnableRightButton undoes this through the same helper.
        ButtonActiveInactive.setInactiveSaveButton(binding.rightButton, binding.textRightButton)
    }

    fun setEnableRightButton() {
        ButtonActiveInactive.setActiveSaveButton(binding.rightButton, binding.textRightButton)
    }

    fun returnTextOfRightButton(): String {
        // Returns the current label, which is either the last setTextRightButton value or the
        // layout's own text.
        return binding.textRightButton.text.toString()
    }

}
