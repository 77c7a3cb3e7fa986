/*
 * Long button that implements INewButton by pairing a state field with matching styling. Each
 * setter writes the state, the enabled flag, the background and the text colour together, so the
 * queries match what is drawn. It starts active through init. Only the active state leaves the
 * button enabled; pressed and inactive both disable it.
 */
package com.selvatec.android.ui.components.newButtons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.LongButtonBinding
import com.welledor.sdk.R
import com.selvatec.android.ui.components.newButtons.INewButton
import com.selvatec.android.ui.components.newButtons.StateButton

class CustomPrimaryButtonComponent@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes), INewButton {

    private var binding: LongButtonBinding = LongButtonBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    /**
     * Plain property: assigning it directly changes what the queries return but not the styling,
     * which only the setters apply.
     */
    override var state: StateButton = StateButton.ACTIVE

    init {
        // Applies the active styling so the view matches the default state from construction.
        setActive()
    }

    override fun isActive(): Boolean = state == StateButton.ACTIVE
    override fun isInactive(): Boolean = state == StateButton.INACTIVE
    override fun isPressed(): Boolean = state == StateButton.PRESSED

    override fun setActive() {
        state = StateButton.ACTIVE
        binding.button.isEnabled = true
        binding.button.setBackgroundResource(R.drawable.ocean_pill_button_small_radius)
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    override fun setInactive() {
        state = StateButton.INACTIVE
        // Disabled while inactive, with grey background and secondary text colour.
        binding.button.isEnabled = false
        binding.button.setBackgroundResource(R.drawable.pill_gray_button_small_radius)
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_colour))
    }

    /**
     * Also disabled, but keeps white text on its own background, which sets it apart from
     * inactive.
     */
    override fun setPressed() {
        state = StateButton.PRESSED
        binding.button.isEnabled = false
        binding.button.setBackgroundResource(R.drawable.accent_ocean_square_pill_button)
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setText(message: String) {
        binding.text.text = message
    }
}
