/*
 * Renders a small icon-and-text button with three visual states: each setter records the state,
 * then sets the icon, background and text colour. Active and pressed show iconId, and inactive
 * shows inactiveIconId. Both ids can be replaced at runtime through setDrawable and
 * setInactiveDrawable, which update the view at once only if the changed icon is the one currently
 * visible. A new instance starts active through the init block.
 */
package com.selvatec.android.ui.components.newButtons.components

import app.ui.binding.SmallButtonBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.welledor.sdk.R
import com.selvatec.android.ui.components.newButtons.INewButton
import com.selvatec.android.ui.components.newButtons.StateButton
import androidx.appcompat.content.res.AppCompatResources as DrawableResources

class CustomTertriaryButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes), INewButton {

    private val binding = SmallButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Default active/pressed icon. Like inactiveIconId below, it is kept in a field so every later
     * state change uses the id set most recently.
     */
    private var iconId = R.drawable.ic_upload_icon

    private var inactiveIconId = R.drawable.ic_upload_icon_disable

    override var state = StateButton.ACTIVE

    init {
        setActive()
    }

    override fun setInactive() {
        state = StateButton.INACTIVE
        binding.icon.setImageDrawable(DrawableResources.getDrawable(context, inactiveIconId))
        binding.button.setBackgroundResource(R.drawable.pill_gray_button_small_radius)
        // No alpha is set here, so the text keeps the alpha from the previous setter, which is 0.9
        // after either setActive or setPressed.
        binding.text.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.secondary_text_colour
            )
        )
    }

    override fun setPressed() {
        state = StateButton.PRESSED
        binding.icon.setImageDrawable(DrawableResources.getDrawable(context, iconId))
        // Pressed uses the same grey pill as inactive but keeps the active icon and dark text.
        binding.button.setBackgroundResource(R.drawable.pill_gray_button_small_radius)
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.new_black))
        binding.text.alpha = .9f
    }

    override fun setActive() {
        state = StateButton.ACTIVE
        binding.icon.setImageDrawable(DrawableResources.getDrawable(context, iconId))
        binding.button.setBackgroundResource(R.drawable.pill_white_small_radius)
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.new_black))
        binding.text.alpha = .9f
    }

    override fun isInactive(): Boolean {
        return state == StateButton.INACTIVE
    }

    override fun isPressed(): Boolean {
        return state == StateButton.PRESSED
    }

    override fun isActive(): Boolean {
        return state == StateButton.ACTIVE
    }

    /**
     * The id is stored in every state. The icon changes at once only while active or pressed;
     * otherwise the next setActive or setPressed shows it.
     */
    fun setDrawable(context: Context, iconId: Int) {
        this.iconId = iconId
        if (state == StateButton.ACTIVE || state == StateButton.PRESSED) {
            binding.icon.setImageDrawable(DrawableResources.getDrawable(context, iconId))
        }
    }

    /**
     * The id is always stored and shown at once only when the state is INACTIVE; otherwise the
     * next setInactive uses it.
     */
    fun setInactiveDrawable(context: Context, inactiveIconId: Int) {
        this.inactiveIconId = inactiveIconId
        if (state == StateButton.INACTIVE) {
            binding.icon.setImageDrawable(DrawableResources.getDrawable(context, inactiveIconId))
        }
    }

    fun setText(message: String) {
        binding.text.text = message
    }
}
