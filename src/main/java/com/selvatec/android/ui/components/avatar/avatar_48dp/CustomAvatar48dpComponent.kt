/*
 * A 48dp circular avatar with two ways of showing a halo. One is the frame background, which is
 * set to one of two halo drawables. The other is a separate white halo view that is only changed
 * when the creator halo is hidden. The public overload reads the creator flag and the dark flag
 * and passes the dark flag to a private show or hide method.
 */
package com.selvatec.android.ui.components.avatar.avatar_48dp

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.Avatar48dpBinding
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import androidx.appcompat.content.res.AppCompatResources as DrawableResources

class CustomAvatar48dpComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private var binding: Avatar48dpBinding =
        Avatar48dpBinding.inflate(LayoutInflater.from(context), this)

    fun setAvatarIcon(profileUrl: String?) {
        Interactors.glide.loadCircleImage(
            profileUrl,
            binding.profileImage,
            true,
            R.drawable.ic_placeholder_face
        )
    }

    /**
     * The dark flag defaults to true. For example, showCreatorHalo(false) clears the frame and
     * makes the white halo visible.
     */
    fun showCreatorHalo(isCreator: Boolean, haloIsDark: Boolean = true) {
        when {
            isCreator ->
                showCreatorHalo(haloIsDark)
            
            else ->
                hideCreatorHalo(haloIsDark)
        }
    }

    /**
     * Showing never touches the white halo view, so it keeps whatever visibility the last hide
     * call gave it.
     */
    private fun showCreatorHalo(halloIsDark: Boolean = true) {
        when {
            halloIsDark ->
                binding.avatarFrame.background =
                    DrawableResources.getDrawable(context, R.drawable.bg_avatar_white_plus_halo)

            !halloIsDark ->
                binding.avatarFrame.background =
                    DrawableResources.getDrawable(context, R.drawable.bg_avatar_halo)
        }
    }

    /**
     * Hiding always clears the frame background. The dark flag then picks whether the separate
     * white halo is shown.
     */
    private fun hideCreatorHalo(halloIsDark: Boolean = true) {
        binding.avatarFrame.setBackgroundColor(Color.TRANSPARENT)

        when {
            halloIsDark ->
                binding.whiteHalo.show()

            else ->
                binding.whiteHalo.hide()
        }
    }
}
