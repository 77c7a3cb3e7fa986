/*
 * Shows an intermediate screen in the creator onboarding flow, with texts chosen by a step name
 * read from the host activity's intent. onViewCreated reads the step first, then setUi branches on
 * it: it fills the text views, loads the background image, wires the back button and starts a
 * countdown that plays a tick-to-smiley animation and then swaps that view for another. The
 * on-screen back button and system back both go to the settings fragment through
 * safeBackNavigation. The timer is cancelled by the back button and in onDestroy.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.mirerio.settings.R as SettingsR
import com.mirerio.settings.SettingsActivity
import com.welledor.sdk.R as AppResources
import app.ui.binding.CreatorIntermediateBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.unshow
import com.selvatec.android.extension.vibrate
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment

class BeCreatorIntermediateScreenFragment: BaseNavHostFragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so they may run only after the view
     * is inflated.
     */
    private var binding: CreatorIntermediateBinding by ResettableReference(getRef())
    /**
     * Starts as Application and is overwritten in onViewCreated before setUi reads it.
     */
    private var onBoardingStep: SettingsActivity.Companion.StepForIntermediateEnum = SettingsActivity.Companion.StepForIntermediateEnum.Application
    private var timer: CountDownTimer? = null
    /**
     * Set in setUi before startTimer runs, because the timer starts it on its sixth tick.
     */
    private lateinit var smileyAnimation: AnimationDrawable

    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    private fun initLaunchers() {
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {}
    }

    /**
     * Cancels the timer first so later ticks stop touching the views, then navigates only while
     * the fragment is visible.
     */
    private fun setBackButton() = binding.backButton.setSafeOnClickListener {
        timer?.cancel()
        when (isVisible) {
            true -> {
                safeBackNavigation(SettingsR.id.settingsFragment)
            }

            else -> {}
        }
    }

    /**
     * Loads the string resource and hides the view when the text is empty, showing it otherwise,
     * so a step can blank a line by giving an empty string.
     */
    private fun setTextId(view: TextView, id: Int) {
        view.text =  view.resources.getString(id)
        if(view.text.isEmpty()) {
            view.hide()
        } else {
            view.show()
        }
    }

    private fun setUi() {
        // The background must be an AnimationDrawable, because it is cast to that type below and
        // the cast throws otherwise.
        binding.tickViewToSmiley.background = ContextCompat.getDrawable(requireActivity(), AppResources.drawable.tick_view_to_smiley_animation)
        // Kept hidden until the seventh timer tick swaps it in for the tick view.
        binding.eightImage.unshow()
        smileyAnimation = binding.tickViewToSmiley.background as AnimationDrawable
        // Any other step leaves the texts as they were inflated.
        when(onBoardingStep) {
            SettingsActivity.Companion.StepForIntermediateEnum.Application -> setUiForApplication()
            SettingsActivity.Companion.StepForIntermediateEnum.PendingVerification -> setUiForPendingVerification()
            SettingsActivity.Companion.StepForIntermediateEnum.UnsuccessfulVerification -> setUiForUnsuccessfulVerification()
            else -> {}
        }

        Interactors.glide.loadImage(SettingsActivity.BACKGROUND_URL_INTERMEDIATE, binding.imageOfIntermediate)

        setBackButton()
        startTimer()
    }

    /**
     * Shows a success toast, two small lines and three bigger lines, and hides the remaining lines
     * and the info button.
     */
    private fun setUiForApplication() {
        showTopToast(false, getString(AppResources.string.successfully_applied))
        setTextId(binding.smallTextOne, AppResources.string.creator_onboarding_applied_small_one)
        setTextId(binding.smallTextTwo, AppResources.string.creator_onboarding_applied_small_two)
        binding.smallTextThree.hide()

        setTextId(binding.biggerTextOne, AppResources.string.creator_onboarding_applied_big_one)
        setTextId(binding.biggerTextTwo, AppResources.string.creator_onboarding_applied_big_two)
        setTextId(binding.biggerTextThree, AppResources.string.creator_onboarding_applied_big_three)
        binding.biggerTextFour.hide()
        binding.biggerTextFive.hide()
        binding.buttonInfo.hide()

    }

    /**
     * Shows no small lines and all five bigger lines, plus the info button with the pending label.
     */
    private fun setUiForPendingVerification() {
        binding.smallTextOne.hide()
        binding.smallTextTwo.hide()
        binding.smallTextThree.hide()

        setTextId(binding.biggerTextOne, AppResources.string.creator_onboarding_verification_pending_big_one)
        setTextId(binding.biggerTextTwo, AppResources.string.creator_onboarding_verification_pending_big_two)
        setTextId(binding.biggerTextThree, AppResources.string.creator_onboarding_verification_pending_big_three)
        setTextId(binding.biggerTextFour, AppResources.string.creator_onboarding_verification_pending_big_four)
        setTextId(binding.biggerTextFive, AppResources.string.creator_onboarding_verification_pending_big_five)
        binding.buttonInfo.text = resources.getString(AppResources.string.verification_pending_creator)
        binding.buttonInfo.show()
    }

    /**
     * Fills every small and bigger line and shows the info button with the unsuccessful label.
     */
    private fun setUiForUnsuccessfulVerification() {
        setTextId(binding.smallTextOne, AppResources.string.creator_onboarding_verification_unsuccessful_small_one)
        setTextId(binding.smallTextTwo, AppResources.string.creator_onboarding_verification_unsuccessful_small_two)
        setTextId(binding.smallTextThree, AppResources.string.creator_onboarding_verification_unsuccessful_small_three)

        setTextId(binding.biggerTextOne, AppResources.string.creator_onboarding_verification_unsuccessful_big_one)
        setTextId(binding.biggerTextTwo, AppResources.string.creator_onboarding_verification_unsuccessful_big_two)
        setTextId(binding.biggerTextThree, AppResources.string.creator_onboarding_verification_unsuccessful_big_three)
        setTextId(binding.biggerTextFour, AppResources.string.creator_onboarding_verification_unsuccessful_big_four)
        setTextId(binding.biggerTextFive, AppResources.string.creator_onboarding_verification_unsuccessful_big_five)
        binding.buttonInfo.text = resources.getString(AppResources.string.verification_unsuccessful)
        binding.buttonInfo.show()
    }

    private fun startTimer() {
        // Counts ticks. At 100 ms per tick, step 6 comes roughly half a second after start and
        // step 7 one tick later.
        var step = 0
        timer = object: CountDownTimer(4000, 100) {
            override fun onTick(leftTimeInMilliseconds: Long) {
                step++
                if(step == 6) {
                    // Starts the smiley animation and a short vibration, given as the pattern 0
                    // then 150 ms.
                    smileyAnimation.start()
                    requireActivity().applicationContext.vibrate(longArrayOf(
                        0,
                        150
                    )
                    )
                }

                if(step == 7) {
                    // One tick after the animation starts, the tick view is replaced by the eight
                    // view.
                    binding.tickViewToSmiley.unshow()
                    binding.eightImage.show()
                }

            }

            // Nothing happens when the four seconds run out; only the early ticks have work.
            override fun onFinish() {
            }

        }
        timer?.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreatorIntermediateBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Cancels the countdown so its ticks do not run after the fragment is destroyed.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the status bar to white for this screen.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireActivity(), AppResources.color.white)
        // valueOf throws if the extra is not an exact enum constant name. A missing extra or a
        // missing activity falls back to Application.
        onBoardingStep = SettingsActivity.Companion.StepForIntermediateEnum.valueOf(
            (activity?.intent?.getStringExtra(
                SettingsActivity.STEP_FOR_INTERMEDIATE
            ) ?: "Application")
        )

            setUi()
            initLaunchers()
            // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            // It sends system back to the same destination as the on-screen button.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    safeBackNavigation(SettingsR.id.settingsFragment)
                }
            }
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }
}
