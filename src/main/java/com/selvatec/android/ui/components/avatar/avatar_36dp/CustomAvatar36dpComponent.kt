/*
 * A 36dp circular avatar whose creator halo is drawn as the frame's background instead of by
 * toggling view visibility. The boolean overload sends the call to the show or hide method.
 * Showing sets the halo drawable and hiding swaps it for a transparent colour, so repeated calls
 * simply overwrite the background.
 */
package com.selvatec.android.ui.components.avatar.avatar_36dp

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.Avatar36dpBinding
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import androidx.appcompat.content.res.AppCompatResources as DrawableResources

class CustomAvatar36dpComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private var binding: Avatar36dpBinding =
        Avatar36dpBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null URL is passed through, leaving the loader to show the placeholder face.
     */
    fun setAvatarIcon(profileUrl: String?) {

        Interactors.glide.loadCircleImage(
            profileUrl,
            binding.profileImage,
            true,
            R.drawable.ic_placeholder_face
        )
    }

    fun showCreatorHalo(isCreator: Boolean) {
        when (isCreator) {

            true ->
                showCreatorHalo()

            else ->
                hideCreatorHalo()
        }
    }

    fun showCreatorHalo() {
        binding.avatarFrame.background =
            DrawableResources.getDrawable(context, R.drawable.bg_avatar_halo)
    }

    fun hideCreatorHalo() {
        // Replaces any halo drawable with a transparent colour, so the frame stays in the layout
        // but draws nothing.
        binding.avatarFrame.setBackgroundColor(Color.TRANSPARENT)
    }
}
