/*
 * A FrameLayout that inflates a back-button-and-title bar into itself and lets callers set the
 * title text, the back icon and its visibility, the title color and the back action after
 * construction. Both icon setters load into the same mBackButton image view through
 * Interactors.glide.
 */
package com.selvatec.android.ui.components.upBarBackButtonCases

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welledor.sdk.AppResources
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.increaseTouchArea
import com.selvatec.android.extension.setSafeOnClickListener
import app.ui.binding.CustomUpBarBackButtonTitleBinding

class CustomUpBarBackButtonTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Inflated with this view as parent, so the bar's children become part of this FrameLayout.
     */
    private var binding = CustomUpBarBackButtonTitleBinding.inflate(LayoutInflater.from(context), this)

    fun setTextTitle(text: String) {
        binding.title.text = text
    }

    fun setIconBackButton(idIcon: Int){
        Interactors.glide.loadImage(idIcon, binding.backButton)
    }

    fun hideBackButton() {
        // Only the mBackButton icon is hidden; goBack and any listener set on it are left as they
        // are.
        binding.backButton.hide()
    }

    fun setClickListenerGoBack(action: () -> Unit) {
        // The larger tap target and the click listener go on goBack, not on the mBackButton icon.
        // Each call enlarges it by 20 again.
        binding.goBackLayout.increaseTouchArea(20)
        binding.goBackLayout.setSafeOnClickListener {
            action()
        }
    }

    fun setTitleTextColorWhite() {
        binding.title.setTextColor(Color.parseColor("#FFFFFF"))
    }

    fun setWhiteArrowBack(){
        Interactors.glide.loadImage(
            AppResources.drawable.ic_direction_back_white,
            binding.backButton
        )
    }
}
