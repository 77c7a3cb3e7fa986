/*
 * Renders a long text-only button whose look follows the three INewButton states. Each setter
 * records the state and then sets the background drawable and the text colour. The init block puts
 * every new instance into the active state once the binding is inflated. There is no icon or alpha
 * handling, so a state change only swaps one drawable and one colour.
 */
package com.selvatec.android.ui.components.newButtons.components

import app.ui.binding.LongButtonBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.welledor.sdk.R
import com.selvatec.android.ui.components.newButtons.INewButton
import com.selvatec.android.ui.components.newButtons.StateButton

class CustomSecondaryButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes), INewButton {

    /**
     * Declared before the init block so the views exist when setActive runs.
     */
    private val binding = LongButtonBinding.inflate(LayoutInflater.from(context), this)

    override var state = StateButton.ACTIVE

    init {
        setActive()
    }

    override fun setInactive() {
        state = StateButton.INACTIVE
        binding.button.setBackgroundResource(R.drawable.pill_gray_button_small_radius)
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_colour))
    }

    /**
     * Pressed and active share the ocean text colour and differ only in the background drawable.
     */
    override fun setPressed() {
        state = StateButton.PRESSED
        binding.button.setBackgroundResource(R.drawable.accent_ocean_square_pill_button)
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.ocean))
    }

    override fun setActive() {
        state = StateButton.ACTIVE
        binding.button.setBackgroundResource(R.drawable.pill_navy_light_button)
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.ocean))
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
}
