/*
 * Draws a three-step indicator by loading either the active or the inactive drawable into each of
 * three image views through the shared Glide interactor. Each setStep method sets all three views,
 * so calling any of them fully replaces the previous state, whatever order they are called in.
 * Step N shows the first N views as active and the rest as inactive.
 */
package com.selvatec.android.ui.components.stepsProgressBar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ProgressStepBarBinding
import com.welledor.sdk.AppResources
import com.selvatec.android.app.Interactors

class ProgressStepBar
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    // Inflating with this view as the parent attaches step1, step2 and step3 as children of this
    // layout.
    private val binding: ProgressStepBarBinding = ProgressStepBarBinding.inflate(LayoutInflater.from(context), this)

    // Resets all three steps to inactive.
    fun setStepZero() {
        val glide = Interactors.glide
        glide.loadImage(
            AppResources.drawable.stepper_inactive_step, binding.step1
        )
        glide.loadImage(
            AppResources.drawable.stepper_inactive_step, binding.step2
        )
        glide.loadImage(
            AppResources.drawable.stepper_inactive_step, binding.step3
        )
    }

    // Only the first step is active.
    fun setStepOne() {
        val glide = Interactors.glide
        glide.loadImage(
            AppResources.drawable.stepper_active_step, binding.step1
        )
        glide.loadImage(
            AppResources.drawable.stepper_inactive_step, binding.step2
        )
        glide.loadImage(
            AppResources.drawable.stepper_inactive_step, binding.step3
        )
    }

    // The first two steps are active.
    fun setStepTwo() {
        val glide = Interactors.glide
        glide.loadImage(
            AppResources.drawable.stepper_active_step, binding.step1
        )
        glide.loadImage(
            AppResources.drawable.stepper_active_step, binding.step2
        )
        glide.loadImage(
            AppResources.drawable.stepper_inactive_step, binding.step3
        )
    }

    // All three steps are active.
    fun setStepThree() {
        val glide = Interactors.glide
        glide.loadImage(
            AppResources.drawable.stepper_active_step, binding.step1
        )
        glide.loadImage(
            AppResources.drawable.stepper_active_step, binding.step2
        )
        glide.loadImage(
            AppResources.drawable.stepper_active_step, binding.step3
        )
    }
}
