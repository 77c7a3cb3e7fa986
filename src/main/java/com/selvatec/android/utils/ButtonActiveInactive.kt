/*
 * Switches buttons between an enabled look and a disabled look, and always sets isEnabled together
 * with the visual change so that appearance and clickability stay in step. The FrameLayout pair
 * changes only the label color. The TextView methods choose a small or regular text appearance
 * from the smallView flag and load a pill background through a WeakReference to a Context. If that
 * reference has been cleared, the background is set to null instead of being left unchanged. No
 * state is kept, so the methods can be called in any order.
 */
package com.selvatec.android.utils

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welledor.sdk.R
import java.lang.ref.WeakReference

object ButtonActiveInactive {

    /**
     * Only the label color and isEnabled change here, and the FrameLayout's own background is
     * never touched.
     */
    fun setActiveSaveButton(button: FrameLayout, text: TextView) {
        button.isEnabled = true
        text.setTextColor(Color.parseColor("#6672fa"))
    }

    fun setInactiveSaveButton(button: FrameLayout, text: TextView) {
        button.isEnabled = false
        text.setTextColor(Color.parseColor("#6F737A"))
    }

    fun setUiActiveButton(
        button: TextView,
        context: WeakReference<Context>,
        smallView: Boolean = false
    ) {
        button.setTextAppearance(
            if (smallView)
                R.style.ButtonSmallActive
            else R.style.ButtonActive
        )
        button.background = context.get()?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.ocean_pill_button
            )
        }
        button.isEnabled = true
    }


    /**
     * This matches setUiActiveButton except that it uses the dark blue pill drawable in place of
     * the ocean one.
     */
    fun setUiActiveButtonOnYellowScreen(
        button: TextView,
        context: WeakReference<Context>,
        smallView: Boolean = false
    ) {
        button.setTextAppearance(
            if (smallView)
                R.style.ButtonSmallActive
            else R.style.ButtonActive
        )
        button.background = context.get()?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.dark_blue_pill_button
            )
        }
        button.isEnabled = true
    }

    fun setUiInactiveButton(
        button: TextView,
        context: WeakReference<Context>,
        smallView: Boolean = false
    ) {
        button.setTextAppearance(
            if (smallView)
                R.style.ButtonSmallInactive
            else R.style.ButtonInactive
        )
        button.background = context.get()?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.pill_gray_button
            )
        }
        button.isEnabled = false
    }

    /**
     * This differs from setUiInactiveButton only in the wider gray pill drawable, and it uses the
     * same inactive styles.
     */
    fun setUiInactiveButtonWithBigWidth(
        button: TextView,
        context: WeakReference<Context>,
        smallView: Boolean = false
    ) {
        button.setTextAppearance(
            if (smallView)
                R.style.ButtonSmallInactive
            else R.style.ButtonInactive
        )
        button.background = context.get()?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.pill_gray_button_big_width
            )
        }
        button.isEnabled = false
    }
}
