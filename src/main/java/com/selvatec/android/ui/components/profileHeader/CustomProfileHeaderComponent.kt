/*
 * Custom ConstraintLayout that inflates a profile header layout into itself and exposes setters
 * for its avatar, creator halo, cover background and edit icons. Each setter reaches into the
 * binding created at construction, so any of them can be called once the view exists. The edit
 * icons are shown only when a click listener is supplied.
 */
package com.selvatec.android.ui.components.profileHeader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.ProfileHeaderBinding

import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show

class CustomProfileHeaderComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    private var binding: ProfileHeaderBinding

    init {
        // Passing this as the parent adds the inflated views directly to this layout.
        binding = ProfileHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setAvatarIcon(avatar: String?) {
        binding.avatar96dpComponent.setAvatarIcon(avatar)
    }

    fun setCreatorHalo(isShowAsCreator: Boolean) {
        binding.avatar96dpComponent.showCreatorHalo(isShowAsCreator)
    }

    fun setOnEditCoverClickListener(onEditCoverClickListener: () -> Unit) = binding.run {
        editCoverIv.show()
        editCoverIv.setSafeOnClickListener { onEditCoverClickListener.invoke() }
    }

    fun setOnEditPortraitClickListener(onEditPortraitClickListener: () -> Unit) = binding.run {
        editPortraitIv.show()
        editPortraitIv.setSafeOnClickListener { onEditPortraitClickListener.invoke() }
    }

    fun showEmptyCoverBackgroundImage(bgUri: String) {
        with(binding.emptyCoverBackgroundIv) {
            show()
            Interactors.glide.loadImage(bgUri, this)
        }
    }
}
