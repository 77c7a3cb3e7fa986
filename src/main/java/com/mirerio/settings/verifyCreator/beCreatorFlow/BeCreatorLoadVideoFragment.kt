/*
 * Shows an intro image and zooms in a large eight graphic, then swaps the image for a looping
 * bundled video, and after ten seconds navigates to the connect-social step. onViewCreated starts
 * this chain through setUpUi and zoomInBigEight. Every delayed step is a CountDownTimer kept in
 * timerList, so onDestroy can cancel them all before releasing the single ExoPlayer. pausePlayer
 * and playPlayer act on that player only while it is non-null.
 */
package com.mirerio.settings.verifyCreator.beCreatorFlow

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.upstream.DefaultAllocator
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import app.ui.binding.LoadVideoBinding
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import timber.log.Timber

class BeCreatorLoadVideoFragment : BaseNavHostFragment() {

    /**
     * Null until the 700 ms timer builds it, and null again after onDestroy; pausePlayer and
     * playPlayer do nothing while it is null.
     */
    private var player: ExoPlayer? = null
    private var binding: LoadVideoBinding by ResettableReference(getRef())
    /**
     * Holds every timer this fragment starts, so onDestroy can cancel each one and no delayed
     * action navigates or builds a player after destruction.
     */
    private var timerList: MutableList<CountDownTimer> = mutableListOf()
    /**
     * Builds a one-shot timer that runs action once after millis; the 100 ms tick interval has no
     * effect because onTick is empty. The caller must start it and add it to timerList.
     */
    private fun getNewCountDownTimer(millis: Long, action: () -> Unit): CountDownTimer {
        return object : CountDownTimer(millis, 100) {
            override fun onFinish() {
                action()
                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                //Not used
            }
        }
    }

    private fun setUpAnimationBigImageEight() {
        val zoomIn = AnimationUtils.loadAnimation(requireActivity().applicationContext, R.anim.zoom_in)

        // Both timers start together, so the 700 ms one starts the video and hides the image 100
        // ms before this 800 ms one begins the zoom.
        val firstTimer = getNewCountDownTimer(800) { binding.bigImageEightSpace.startAnimation(zoomIn) }.also { timerList.add(it) }
        firstTimer.start()

        val secondTimer = getNewCountDownTimer(700) { startVideoAndHideImage() }.also { timerList.add(it) }
        secondTimer.start()

        // Runs immediately, before either timer fires, so it does not stop the zoom scheduled
        // above.
        binding.bigImageEightSpace.clearAnimation()
    }

    private fun setUpUi() {
        Interactors.glide.loadImage(R.drawable.load_video_image, binding.imageScreen)
        binding.imageScreen.show()
        zoomInBigEight()
    }

    private fun setUpVideoPlayer() {
        // Addresses the video packed in the app's raw resources by package name and resource id.
        val rawVideoUri =
            Uri.parse("android.resource://${requireActivity().packageName}/${R.raw.load_video_creator}")

        player?.run {
            stop()
            release()
        }
        player = ExoPlayer.Builder(requireActivity())
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setAllocator(DefaultAllocator(true, 65536))
                    .setBufferDurationsMs(30000, 600000, 2500, 5000)
                    .setTargetBufferBytes(-1)
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .build()
            )
            .build()
        // player was assigned just above, so the non-null assertion cannot throw here.
        player!!.apply {
            playWhenReady = true
            // Loops the single media item until playback is paused or the player is released.
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(object : Player.Listener {
                // Playback errors are only logged; the ten-second timer still navigates away
                // regardless.
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    Timber.e("ERROR ${error.message}")
                }
            })
        }
        binding.videoPlaying.player = player
        binding.videoPlaying.show()
        playPlayer(rawVideoUri)
    }

    private fun startTimer() {
        // Fires ten seconds after zoomInBigEight, whether or not the video has started, and moves
        // on to the connect-social screen.
        object : CountDownTimer(10000, 100) {
            override fun onFinish() {
                this@BeCreatorLoadVideoFragment.safeNavigation(BeCreatorLoadVideoFragmentDirections.actionBeCreatorLoadVideoFragmentToBeCreatorConnectSocial())
            }

            override fun onTick(millisUntilFinished: Long) {
                //Not used
            }
        }.also { timerList.add(it) }.start()
    }

    private fun startVideoAndHideImage() {
        // The player is built and started before the image is hidden, so the image covers the view
        // while playback is being set up.
        setUpVideoPlayer()
        binding.imageScreen.hide()
    }

    private fun zoomInBigEight() {
        binding.bigImageEightSpace.show()
        setUpAnimationBigImageEight()
        startTimer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoadVideoBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Timers are cancelled before the player is released, so a pending startVideoAndHideImage
        // cannot create a new player after cleanup.
        pausePlayer()
        timerList.map {
            it.cancel()
        }
        player?.run {
            stop()
            release()
        }
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        // Only stops playback; the timers keep running, so navigation can still fire while the
        // fragment is paused.
        pausePlayer()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
    }

    fun pausePlayer() {
        player?.playWhenReady = false
    }

    /**
     * Replaces any current item, then prepares and starts it.
     */
    fun playPlayer(uri: Uri) {
        player?.run {
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            play()
        }
    }
}
