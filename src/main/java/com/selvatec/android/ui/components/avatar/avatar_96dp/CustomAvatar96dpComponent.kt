/*
 * Wraps an inflated 96dp avatar layout in a FrameLayout for loading a circular profile image and
 * toggling a halo background on its frame. It works the same way as the 80dp avatar: the Boolean
 * overload delegates to showCreatorHalo or hideCreatorHalo. Each of those replaces the frame
 * background outright.
 */
package com.selvatec.android.ui.components.avatar.avatar_96dp

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.Avatar96dpBinding
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import androidx.appcompat.content.res.AppCompatResources as CompatResources

class CustomAvatar96dpComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * The binding is created with this view as the parent, so profileImageView and avatarFrame are
     * ready before setAvatarIcon or the halo methods run.
     */
    private val binding = Avatar96dpBinding.inflate(LayoutInflater.from(context), this)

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
        // Setting a new background drawable replaces the transparent colour left by
        // hideCreatorHalo, so repeated toggles never stack.
        binding.avatarFrame.background = CompatResources.getDrawable(context, R.drawable.bg_avatar_halo)
    }

    fun hideCreatorHalo() {
        binding.avatarFrame.setBackgroundColor(Color.TRANSPARENT)
    }

}
