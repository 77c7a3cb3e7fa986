/*
 * A small circular avatar that loads a profile image, falling back to a placeholder face. It has
 * two halo overlays, a dark one and a white one. The show methods make them mutually exclusive by
 * showing one and hiding the other.
 */
package com.selvatec.android.ui.components.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.AvatarSmallBinding
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show

class CustomAvatarSmallComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private var binding: AvatarSmallBinding =
        AvatarSmallBinding.inflate(LayoutInflater.from(context), this)

    fun setAvatarIcon(profileUrl: String) {

        // Uses the placeholder face while loading or when the URL yields no image.
        Interactors.glide.loadCircleImage(
            profileUrl,
            binding.avatarIcon,
            true,
            R.drawable.ic_placeholder_face
        )
    }

    fun showCreatorHalo() {
        binding.avatarFrame.show()
        binding.avatarFrameWhite.hide()
    }

    fun showWhiteCreatorHalo() {
        binding.avatarFrame.hide()
        binding.avatarFrameWhite.show()
    }

    /**
     * Hides both the dark and the white halo frames.
     */
    fun hideCreatorHalo() {
        binding.avatarFrame.hide()
        binding.avatarFrameWhite.hide()
    }
}
