/*
 * Renders a small icon-and-text button in one of three visual states (active, pressed, inactive),
 * tracked in the `state` field from INewButton. Each state setter first records the state, then
 * sets the icon, background, text colour and text alpha, so the `is…` queries always match the
 * last setter called. The init block calls setActive after the binding is inflated, so a new
 * button starts active with the default active icon. Icon ids live in fields, so setDrawable and
 * setInactiveDrawable can swap them at any time and later state changes use them.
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

class CustomQuaternaryButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes), INewButton {

    /**
     * Inflating with `this` as parent attaches the layout to the frame. It is declared before the
     * init block, so the views exist when setActive runs.
     */
    private val binding = SmallButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Icon shown while active or pressed; replaced through setDrawable.
     */
    private var iconId = R.drawable.ic_edit_black_alpha_90

    /**
     * Icon shown only while inactive; replaced through setInactiveDrawable.
     */
    private var inactiveIconId = R.drawable.ic_edit_black_alpha_60

    override var state = StateButton.ACTIVE

    init {
        setActive()
    }

    override fun setInactive() {
        state = StateButton.INACTIVE
        binding.icon.setImageDrawable(
            DrawableResources.getDrawable(
                context,
                inactiveIconId
            )
        )
        binding.button.setBackgroundResource(R.drawable.pill_white_button_small_radius_alpha_80)
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.new_black))
        // Inactive keeps the same alpha-80 background as active and differs in icon and text
        // alpha: 0.6 here against 0.9.
        binding.text.alpha = .6f
    }

    override fun setPressed() {
        state = StateButton.PRESSED
        binding.icon.setImageDrawable(DrawableResources.getDrawable(context, iconId))
        // Pressed is the only state that uses the full pill background instead of the alpha-80
        // one.
        binding.button.setBackgroundResource(R.drawable.pill_white_button_small_radius)
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.new_black))
        binding.text.alpha = .9f
    }

    override fun setActive() {
        state = StateButton.ACTIVE
        binding.icon.setImageDrawable(DrawableResources.getDrawable(context, iconId))
        binding.button.setBackgroundResource(R.drawable.pill_white_button_small_radius_alpha_80)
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

    fun setText(message: String) {
        binding.text.text = message
    }

    /**
     * The id is stored even while inactive, so a later setActive or setPressed shows it. The icon
     * changes at once only when the current state displays the active icon. The passed context,
     * not the view's own, loads the drawable.
     */
    fun setDrawable(context: Context, iconId: Int) {
        this.iconId = iconId
        if (state == StateButton.ACTIVE || state == StateButton.PRESSED) {
            binding.icon.setImageDrawable(DrawableResources.getDrawable(context, iconId))
        }
    }

    /**
     * Counterpart of setDrawable for the inactive icon: it is always stored, and shown at once
     * only when the state is INACTIVE.
     */
    fun setInactiveDrawable(context: Context, inactiveIconId: Int) {
        this.inactiveIconId = inactiveIconId
        if (state == StateButton.INACTIVE) {
            binding.icon.setImageDrawable(DrawableResources.getDrawable(context, inactiveIconId))
        }
    }
}
