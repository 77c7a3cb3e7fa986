/*
 * Long button whose icon is made visible at construction; callers then supply the image and label
 * separately.
 */
package com.selvatec.android.ui.components.newButtons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.LongButtonBinding
import com.selvatec.android.extension.show
import androidx.appcompat.content.res.AppCompatResources

class CustomButtonWithIconComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private var binding: LongButtonBinding = LongButtonBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Makes the icon visible from the start, even before any drawable is set.
     */
    init {
        binding.icon.show()
    }

    /**
     * Resolves the resource through AppCompatResources using the context passed in, not this
     * view's own.
     */
    fun setDrawable(context: Context, drawableRes: Int){
        binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, drawableRes))

    }
    fun setText(message: String) {
        binding.text.text = message
    }
}
