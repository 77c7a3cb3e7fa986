/*
 * Shows the screen that follows successful creator verification as a timed sequence: a
 * tick-to-smiley animation with a vibration, then a logo zoom, then the congratulation texts with
 * a post button. Timers are chained, so startTimer leads to startAnimation, which after one second
 * leads to afterAnimationShowCongratulations, which after another second calls setButtonPost.
 * Every timer goes into timerList, and onDestroy cancels all of them. The back button and system
 * back both go through goBackConditions. The post button opens an upload bottom sheet.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import com.welledor.sdk.R
import app.ui.binding.CreatorVerificationSuccessfulBinding
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.vibrate
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.ui.social.uploadContent.UploadBottomSheet
import com.selvatec.android.utils.ButtonActiveInactive
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import java.lang.ref.WeakReference

class BeCreatorVerificationSuccessfulFragment : BaseNavHostFragment() {
    /**
     * Assigned in onCreateView, so nothing may read it before the view exists.
     */
    var binding: CreatorVerificationSuccessfulBinding by ResettableReference(ref)
        private set
    /**
     * Set in setUi from the view's background and started by the timer's sixth tick, so setUi must
     * run before startTimer.
     */
    lateinit var smileyAnimation: AnimationDrawable
    /**
     * Holds every timer started here so that onDestroy can cancel the ones still pending, stopping
     * callbacks that touch views.
     */
    private var timerList = mutableListOf<CountDownTimer>()
    private lateinit var upLoadActivityLauncher: ActivityResultLauncher<*>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreatorVerificationSuccessfulBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        timerList.forEach { it.cancel() }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paints the status bar white while this screen is visible.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.white)
        setUi()
        // Registered with an empty result callback.
        setUpActivityLaunchers()
    }

    private fun setUi() {
        Interactors.glide.loadImage(
            R.drawable.verification_creator_successful,
            binding.imageOfIntermediate
        )
        Interactors.glide.loadImage(
            R.drawable.ic_medium_eight, binding.eightBigIcon
        )
        binding.tickViewToSmiley.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.tick_view_to_smiley_animation
        )
        binding.eightIcon.hide()
        // The cast holds only because the background was set just above to an animation-list
        // drawable; any other drawable would throw ClassCastException.
        smileyAnimation = binding.tickViewToSmiley.background as AnimationDrawable
        binding.backButton.setOnClickListener {
            goBackConditions()
        }
        startTimer()
        // Tied to viewLifecycleOwner, so the callback is removed with the view, and system back
        // follows the same rule as the on-screen button.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBackConditions()
                }
            },
        )
        binding.buttonInfo.setOnClickListener {
            initSelectionGallery()
        }
    }

    private fun setUpActivityLaunchers() {
        upLoadActivityLauncher = registerForActivityResult(
            StartActivityForResult()
        ) { }
    }

    private fun startTimer() {
        // Ticks every 100 ms: the 6th tick plays the smiley animation, the 7th starts the logo zoom.
        var step = 0
        // Runs for 3000 ms, but only steps 6 and 7 act, and onFinish does nothing.
        val timer = object : CountDownTimer(3000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                step++
                if (step == 6) {
                    smileyAnimation.start()
                    requireActivity().applicationContext.vibrate(longArrayOf(0, 150))
                }
                // About 100 ms after the smiley starts, the tick view is swapped for the small
                // logo and the chained timers begin.
                if (step == 7) {
                    binding.tickViewToSmiley.hide()
                    binding.eightIcon.show()
                    startAnimation()
                }
            }

            override fun onFinish() {
            }
        }
        timerList.add(timer)
        timer.start()
    }

    /**
     * Runs actions once after millis has elapsed, because onTick is empty.
     */
    private fun getNewCountDownTimer(millis: Long, actions: () -> Unit): CountDownTimer {
        return object : CountDownTimer(millis, 100) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                actions()
                cancel()
            }
        }
    }

    fun startAnimation() {
        val animZoomIn = AnimationUtils.loadAnimation(
            requireActivity().applicationContext,
            R.anim.zoom_in_sign_up_final_step
        )
        // The congratulations timer is started inside this callback, so it fires one second after
        // the zoom begins, about two seconds after the logo appears.
        val timer = getNewCountDownTimer(1_000) {
            binding.eightIcon.startAnimation(animZoomIn)
            afterAnimationShowCongratulations()
            binding.pendingTexts.hide()
            binding.buttonInfo.hide()
        }
        timerList.add(timer)
        timer.start()
    }

    private fun afterAnimationShowCongratulations() {
        val timer = getNewCountDownTimer(1_000) {
            // Replaces the zooming small logo with the large one and clears its animation.
            binding.eightIcon.hide()
            binding.pendingTexts.show()
            binding.tickViewToSmiley.hide()
            binding.eightIcon.clearAnimation()
            binding.eightBigIcon.show()
            setButtonPost()
        }
        timerList.add(timer)
        timer.start()
    }

    private fun setButtonPost() {
        // The button that startAnimation hid comes back as an active post button.
        binding.buttonInfo.setText(R.string.post_now)
        ButtonActiveInactive.setUiActiveButton(
            binding.buttonInfo,
            WeakReference(requireActivity())
        )
        binding.buttonInfo.show()
    }

    fun goBackConditions() {
        val activity = activity
        // The safe cast gives null for any other activity, so the check fails and the code falls
        // through to safeBackNavigation.
        if ((activity as? SettingsActivity)?.deeplinkType == SettingsDeeplinkType.BeCreatorSuccessfully) {
            activity?.finish()
        } else {
            safeBackNavigation()
        }
    }

    private fun initSelectionGallery() {
        // UploadBottomSheet reads these flags, so the keys must match what it expects.
        val bundle = Bundle().apply {
            putBoolean("privatePostPredefined", true)
            putBoolean("cameFromFeed", true)
        }
        UploadBottomSheet().apply {
            arguments = bundle
            showBottomSheet(
                requireActivity().supportFragmentManager,
                "start upload"
            )
        }
    }

}
