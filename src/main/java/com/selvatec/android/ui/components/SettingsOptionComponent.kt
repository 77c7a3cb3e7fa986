/*
 * A settings row showing a text label, an optional leading icon and a trailing arrow image, all
 * inflated from one binding. The init block places the label before any caller sets an icon. After
 * that, callers set the text, icon and arrow independently, and the icon call also changes where
 * the label sits.
 */
package com.selvatec.android.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.ui.binding.SettingOptionBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.show

class SettingsOptionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Inflated with this view as the parent, so the row's children live inside this FrameLayout.
     */
    private var binding: SettingOptionBinding = SettingOptionBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {

        // Called with no icon, so a new row starts with its label aligned to the parent's start.
        setOptionIcon()
    }

    fun setOptionArrowIcon(image: String) {
        // The image string is passed straight to the shared Glide loader.
        Interactors.glide.loadImage(image, binding.arrowImage)
    }

    // Without an icon the text aligns to the parent's start, otherwise it sits right of the icon.
    fun setOptionIcon(image: Int? = null) {

        // The cast requires the label's parent in the layout to be a RelativeLayout.
        val textViewParams =
            binding.textView.layoutParams as RelativeLayout.LayoutParams

        if (image == null) {

            textViewParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        } else {

            binding.settingImage.show()
            textViewParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            textViewParams.addRule(RelativeLayout.RIGHT_OF, binding.settingImage.id)

            Interactors.glide.loadImage(image, binding.settingImage)
        }

        // The edited params are assigned back to the label so the new rule takes effect.
        binding.textView.layoutParams = textViewParams
    }

    fun setOptionText(res: Int) {
        // The argument must be a string resource id, resolved through this view's context.
        binding.textView.text = context.getString(res)
    }
}
