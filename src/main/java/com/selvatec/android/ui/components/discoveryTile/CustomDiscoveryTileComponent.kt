/*
 * Wraps an inflated discovery tile layout in a FrameLayout and exposes setters for avatar, text
 * and image, show and hide toggles, and click hooks. Each hook passes the caller the view that was
 * tapped. Tapping join also swaps it for the view button, so the two buttons act as a pair.
 */
package com.selvatec.android.ui.components.discoveryTile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.DiscoveryTileBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show

class CustomDiscoveryTileComponent @JvmOverloads   constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Inflated with this view as parent during construction, so every setter below can use the
     * binding immediately.
     */
    private val binding = DiscoveryTileBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.viewButton.setText("View")
        binding.joinButton.setText("Join")

        // Keep a 16:9 aspect ratio based on the laid-out width
        binding.frameParent.post {
            // The height is derived in a posted runnable with integer math, so it truncates: width
            // 320 gives 180, and width 1000 gives 562.
            val width = binding.frameParent.layoutParams.width
            binding.frameParent.layoutParams.height = width * 9 / 16
        }
    }

    fun setAvatarIcon(id: String) {
        binding.avatarContainer.setAvatarIcon(id)
    }

    fun hideAvatarCreatorHalo() {
        binding.avatarContainer.hideCreatorHalo()
    }

    fun showAvatarCreatorHalo() {
        binding.avatarContainer.showCreatorHalo()
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setDescription(description: String) {
        binding.description.text = description
    }

    fun setImage(profilePictureUrl: String) {
        // An empty URL skips loading and leaves whatever tileIcon already shows.
        if (profilePictureUrl.isNotEmpty()) Interactors.glide.loadImage(profilePictureUrl, binding.tileIcon)
    }

    fun hideJoinButton() = binding.joinButton.hide()

    fun showJoinButton() = binding.joinButton.show()

    fun hideViewButton() = binding.viewButton.hide()

    fun showViewButton() = binding.viewButton.show()

    fun hideTile() = binding.tile.hide()

    fun showTile() = binding.tile.show()

    fun setOnDismissClickListener(onDismissClickListener: (View) -> Unit) {
        binding.dismissIcon.setSafeOnClickListener {
            onDismissClickListener(binding.dismissIcon)
        }
    }

    fun setOnTileClickListener(onTileClickListener: (View) -> Unit) {
        binding.tile.setSafeOnClickListener {
            onTileClickListener(binding.tile)
        }
    }

    fun setOnJoinButtonClickListener(onClearClickListener: (View) -> Unit) {
        binding.joinButton.setSafeOnClickListener {
            // The caller's callback runs before the swap, so it sees the join button still
            // visible. Only afterwards is join hidden and view shown.
            onClearClickListener(binding.joinButton)
            binding.joinButton.hide()
            binding.viewButton.show()
        }
    }

    fun setOnViewButtonClickListener(onClearClickListener: (View) -> Unit) {
        binding.viewButton.setSafeOnClickListener {
            // Unlike the join handler, this changes no button visibility.
            onClearClickListener(binding.viewButton)
        }
    }

}
