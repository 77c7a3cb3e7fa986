/*
 * A post-options panel that inflates its layout into itself and drives two controls: the
 * who-can-see row with its friends and stage toggles, and the external-link button with its
 * subtitle. setWhoCanSeeThisPostSubtitle maps a TypeOfPost onto the two toggle states, and
 * setUpPrivacyClickListeners reports PRIVATE or PUBLIC back when the matching row is tapped.
 * disableButtons and enableButtons switch both buttons' enabled and focusable state together and
 * swap the container's click listener, and returnIfUploadComponentIsEnable reports whether either
 * button is still enabled.
 */
package com.selvatec.android.ui.components.uploadComponents

import app.ui.binding.UploadChoicesBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selvatec.android.extension.setLinearLayoutFocusableOrNot
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.unshow
import com.selvatec.android.ui.social.uploadContent.TypeOfPost

class UploadChoiceForPostComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with this view as parent; all methods reach their views through this binding.
     */
    private var binding = UploadChoicesBinding.inflate(LayoutInflater.from(context), this)

    //unShow or show
    fun hideWhoCanSeeLayoutContainer() = binding.whoCanSeeThisLayout.unshow()

    fun showWhoCanSeeLayoutContainer() = binding.whoCanSeeThisLayout.show()

    fun hideExternalLink(){
        binding.addExternalLinkBtn.unshow()
        binding.externalLinkTextSubtile.unshow()

    }

    fun showExternalLink(){
        binding.externalLinkTextSubtile.show()
        binding.addExternalLinkBtn.show()
    }

    fun unshowExternalLink(){
        binding.addExternalLinkBtn.unshow()
        binding.externalLinkTextSubtile.unshow()
    }


    /**
     * PRIVATE checks only friends, PUBLIC only stage, and any other type clears both, so this
     * method never leaves both toggles checked.
     */
    fun setWhoCanSeeThisPostSubtitle(type: TypeOfPost) = when (type) {
        TypeOfPost.PRIVATE -> {
            binding.friendsToggleBtn.isChecked = true
            binding.norviTecToggleBtn.isChecked = false

        }
        TypeOfPost.PUBLIC -> {
            binding.friendsToggleBtn.isChecked = false
            binding.norviTecToggleBtn.isChecked = true
        }
        else -> {
            binding.friendsToggleBtn.isChecked = false
            binding.norviTecToggleBtn.isChecked = false
        }
    }

    /**
     * Changes only the text; if the subtitle was hidden, showExternalLink is needed to make it
     * visible.
     */
    fun setExternalLinkText(text: String){
        binding.externalLinkTextSubtile.text = text
    }

    //Button Actions
    fun setOnClickListenerOnExternalLink(action: () -> Unit) = binding.addExternalLinkBtn.setSafeOnClickListener { action.invoke() }

    /**
     * Listeners sit on the row layouts and do not touch the toggles, so the caller must pass the
     * reported type to setWhoCanSeeThisPostSubtitle to update the checked states.
     */
    fun setUpPrivacyClickListeners(
        onClick: (TypeOfPost) -> Unit
    ) {
        binding.friendsLayout.setSafeOnClickListener { onClick(TypeOfPost.PRIVATE) }
        binding.norviTecLayout.setSafeOnClickListener { onClick(TypeOfPost.PUBLIC) }
    }

    /**
     * The listener set here stays until enableButtons replaces it with an empty one.
     */
    fun disableButtons(action: () -> Unit){
        // we have to add the onclick listener on the container that contains the button we want to disable
        binding.whoCanSeeThisLayout.setSafeOnClickListener {action.invoke()}

        setButtonsEnableOrNot(false)

        binding.whoCanSeePostBtn.setLinearLayoutFocusableOrNot(false)
        binding.addExternalLinkBtn.setLinearLayoutFocusableOrNot(false)

    }

    fun enableButtons(){
        // replace the container's listener with one that does nothing
        binding.whoCanSeeThisLayout.setSafeOnClickListener {  }
        setButtonsEnableOrNot(true)

        binding.whoCanSeePostBtn.setLinearLayoutFocusableOrNot(true)
        binding.addExternalLinkBtn.setLinearLayoutFocusableOrNot(true)


    }

    /**
     * Shared by disableButtons and enableButtons so the two buttons' enabled flags always match.
     */
    private fun setButtonsEnableOrNot(flag: Boolean){
        binding.whoCanSeePostBtn.isEnabled = flag
        binding.addExternalLinkBtn.isEnabled = flag
    }


    /**
     * Uses OR, so it is false only when both buttons are disabled, as after disableButtons, and
     * true after enableButtons.
     */
    fun returnIfUploadComponentIsEnable(): Boolean{
        return (binding.whoCanSeePostBtn.isEnabled) || (binding.addExternalLinkBtn.isEnabled)
    }


}
