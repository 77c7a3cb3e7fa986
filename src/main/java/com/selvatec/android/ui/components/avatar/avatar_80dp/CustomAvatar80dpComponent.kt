/*
 * Wraps an inflated 80dp avatar layout in a FrameLayout so callers can load a circular profile
 * image and turn a halo background around it on or off. The Boolean showCreatorHalo only picks
 * between the two no-argument methods. Each of those methods overwrites the frame's background, so
 * the last call decides what is shown.
 */
package com.selvatec.android.ui.components.avatar.avatar_80dp

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.Avatar80dpBinding
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import androidx.appcompat.content.res.AppCompatResources as CompatResources

class CustomAvatar80dpComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Passing this view as the parent gives the binding the component as its container at
     * construction, so the avatar views exist before any setter is called.
     */
    private val binding = Avatar80dpBinding.inflate(LayoutInflater.from(context), this)

    fun setAvatarIcon(avatarIcon: String?) {
        Interactors.glide.loadCircleImage(avatarIcon, binding.profileImage, true, R.drawable.ic_placeholder_face)
    }

    fun showCreatorHalo(isCreator: Boolean) {
        if (isCreator) {
            showCreatorHalo()
        } else {
            hideCreatorHalo()
        }
    }

    fun showCreatorHalo() {
        // Swaps the frame background for the halo drawable, and hideCreatorHalo undoes this by
        // painting the frame transparent.
        binding.avatarFrame.background = CompatResources.getDrawable(context, R.drawable.bg_avatar_halo)
    }

    fun hideCreatorHalo() {
        binding.avatarFrame.setBackgroundColor(Color.TRANSPARENT)
    }
}
