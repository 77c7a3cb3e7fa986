/*
 * Wraps an inflated cover layout in a FrameLayout and exposes an image loaded by resource id
 * through Interactors.glide, a click action and the image's size. The binding is inflated into
 * this view at construction, so every setter can be called right after the view is created.
 */
package com.selvatec.android.ui.components.componentCoverDefault

import app.ui.binding.CoverDefaultBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.setSafeOnClickListener

class CustomCoverDefault @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private var binding : CoverDefaultBinding = CoverDefaultBinding.inflate(LayoutInflater.from(context), this)


    fun setImage(image: Int){
        Interactors.glide.loadImage(image, binding.image)
    }

    fun setImageClickListener(action: () -> Unit){
        // The listener sits on the container, not the image, so a tap anywhere in the cover runs
        // the action.
        binding.container.setSafeOnClickListener {action() }

    }

    /**
     * Values are in pixels, as LayoutParams expects.
     */
    fun setWidthHeightOfIcon(width:Int, height:Int){
        binding.image.layoutParams.height = height
        binding.image.layoutParams.width = width
    }
}
