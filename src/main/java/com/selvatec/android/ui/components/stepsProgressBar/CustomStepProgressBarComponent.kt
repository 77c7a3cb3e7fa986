/*
 * Converts a step index and a step count into a percentage and writes it to the inflated progress
 * bar as one horizontal fill.
 */
package com.selvatec.android.ui.components.stepsProgressBar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ProgressBarComponentBinding

class CustomStepProgressBarComponent
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    private val binding: ProgressBarComponentBinding = ProgressBarComponentBinding.inflate(LayoutInflater.from(context), this)

    fun setStep(step: Int, total: Int) {
        // Progress as a percentage of the total number of steps
        val progress = (step * 100 / total)
        // Integer division truncates, so step 2 of 3 gives 200 / 3 = 66. A total of zero throws
        // ArithmeticException.
        binding.progressBar.progress = progress
    }
}
