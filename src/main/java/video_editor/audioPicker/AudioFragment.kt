/*
 * Shows an audio picker as a Compose screen with trending, category and genre pages, and links it
 * to the shared UploadViewModel and a preview player. The pages act on the view model. Its audio
 * picker state comes back to onViewCreated, which loads songs for the current page, starts or
 * stops previews, and sets the editor's audio track. Building that asset from a URI runs on a
 * background task, while playback calls stay on the subscriber. currentAudioFile is shared by
 * playTrack and stopPlayback so a preview that is already playing is not prepared again. The
 * player is built lazily, set up in onViewCreated, paused in onPause and released in releaseTool.
 */
package video_editor.audioPicker

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import audioPicker.components.pages.AudioPickerCategoryPage
import audioPicker.components.pages.AudioPickerGenrePage
import audioPicker.components.pages.AudioPickerTrendingPage
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.extension.backgroundTaskNotMain
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerEvent
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerPage
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerState
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.domain.AudioTrackDomain
import com.selvatec.android.ui.theme.WeAre8Theme
import editor.EditorToolFragment
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AudioFragment : EditorToolFragment() {
    // The view model is shared with the host activity and built through the Koin factory
    private val viewModel: UploadViewModel by activityViewModel()

    /**
     * URI string of the track now being previewed, or null when nothing plays; stopPlayback resets
     * it, so asking to play the same track again afterwards starts it afresh.
     */
    private var currentAudioFile : String? = null

    /**
     * Built on first access because it needs requireContext, which only works once the fragment is
     * attached.
     */
    private val playerLazy = lazy { ExoPlayer.Builder(requireContext()).setMediaSourceFactory(DefaultMediaSourceFactory(requireContext())).build() }
    private val player : ExoPlayer by playerLazy

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                WeAre8Theme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = Color.Gray
                    ) {
                        val navController = rememberNavController()
                        // Each page is keyed by its AudioPickerPage name and gets both the view
                        // model and navController, so it can change picker state and move between
                        // pages.
                        NavHost(navController, AudioPickerPage.Trending.name) {
                            composable(AudioPickerPage.Trending.name) {
                                AudioPickerTrendingPage(viewModel, navController)
                            }
                            composable(AudioPickerPage.Category.name) {
                                AudioPickerCategoryPage(viewModel, navController)
                            }
                            composable(AudioPickerPage.Genre.name) {
                                AudioPickerGenrePage(viewModel, navController)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onToolOpened() { }
    override fun onToolClosed() { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BehavioralAnalyticsEvent.trackMediaEditorEvent(BehavioralAnalyticsEventsEnum.MediaEditorOpenAudioPicker)

        viewModel.audioPickerState.subscribeToState(viewLifecycleOwner) { state ->
            when(state.eventName) {
                AudioPickerEvent.PageUpdated -> {
                    // Empty category and genre lists mean picker metadata has not loaded yet, so
                    // it is requested first; the LoadCategoriesAndGenres event that follows loads
                    // the page itself.
                    if (state.categoryNames.isEmpty() && state.genreNames.isEmpty()) {
                        viewModel.loadAudioPickerCategoriesAndGenres()
                    } else {
                        loadPickerPage(state)
                        // Changing page stops the preview and passes a null track to the editor,
                        // so a selection does not carry over from the previous page.
                        stopPlayback()
                        backgroundTaskNotMain {
                            selectTrack(null)
                        }
                    }
                }
                AudioPickerEvent.LoadCategoriesAndGenres -> {
                    loadPickerPage(state)
                }
                AudioPickerEvent.AudioSelected -> {
                    // Selecting applies selectedTrack to the editor and also previews playedTrack,
                    // which may be a different track or null.
                    backgroundTaskNotMain {
                        selectTrack(state.selectedTrack)
                    }
                    playTrack(state.playedTrack)
                }
                AudioPickerEvent.AudioPlayed -> {
                    playTrack(state.playedTrack)
                }
                AudioPickerEvent.AudioPaused -> {
                    stopPlayback()
                }
                AudioPickerEvent.Error -> {
                    activity?.applicationContext?.let {
                        Toast.makeText(it, R.string.request_error, Toast.LENGTH_LONG).show()
                    }
                }
                else -> {}
            }
        }
        setupPlayer()
        stateHandler.t(::onAcceptAndLeave)
    }

    override fun onPause() {
        super.onPause()
        // Pausing the preview here also clears currentAudioFile, so a later play of the same track
        // restarts it instead of returning early.
        stopPlayback()
    }

    override fun releaseTool() {
        // The player comes from a lazy delegate, which will not build a new one, so it must not be
        // used after this call.
        player.release()
    }

    override fun onResume() {
        super.onResume()
        // Every resume puts the picker back on the Trending page.
        viewModel.setAudioPickerPage(AudioPickerPage.Trending, null, false)
    }

    private fun createAudioAsset(uri: String) : AudioTrackAsset {
        val parsedUri = Uri.parse(uri)
        // The URI goes through VideoSource first, and the AudioSource is built from that source.
        val audioSource = AudioSource.create(VideoSource.create(parsedUri))
        return AudioTrackAsset("temp_id", audioSource)
    }

    private fun loadPickerPage(state: AudioPickerState) {
        // Category and Genre loads are filtered by pageName and searchTerm; Trending ignores both,
        // and any other page loads nothing.
        when (state.currentPage) {
            AudioPickerPage.Trending -> viewModel.loadAudioPickerTrendingSongs()
            AudioPickerPage.Category -> viewModel.loadAudioPickerSongsByCategory(state.pageName, state.searchTerm)
            AudioPickerPage.Genre -> viewModel.loadAudioPickerSongsByGenre(state.pageName, state.searchTerm)
            else -> {}
        }
    }

    private fun selectTrack(track: AudioTrackDomain?) {
        // A null track gives a null asset, which is passed unchanged to setAudioTrack.
        val asset = track?.let { createAudioAsset(it.audioFile) }
        setAudioTrack(asset, false)
    }

    private fun deselectTrack() {
        viewModel.deselectAudioTrack()
        BehavioralAnalyticsEvent.trackMediaEditorEvent(BehavioralAnalyticsEventsEnum.MediaEditorSelectAudio)
    }

    // Leaving the editor with a track still selected clears the picker's selection
    private fun onAcceptAndLeave(menu: String, button: Boolean) {
        // The menu is matched by substring, so any menu name that contains this text triggers the
        // deselect.
        if (menu.contains("UiStateMenu.ACCEPT_AND_LEAVE")) {
            // The cast throws ClassCastException if the current value is not an AudioPickerState.
            val state = (viewModel.audioPickerState.stateCurrentValue as AudioPickerState)
            if (state.selectedTrack != null) {
                deselectTrack()
            }
        }
    }

    private fun setupPlayer() {
        player.stop()
        val preloadConfiguration = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build()
        player.setAudioAttributes(preloadConfiguration, true)
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
    }

    private fun playTrack(track: AudioTrackDomain?) {
        if (track == null) {
            stopPlayback()
            return
        }
        // Example: while track A plays, a second AudioPlayed for A returns here; a request for B
        // sets currentAudioFile to B and builds a new MediaItem from B's URI.
        if (currentAudioFile == track.audioFile) return
        currentAudioFile = track.audioFile
        player.prepare()
        val mediaItem = MediaItem.Builder()
            .setUri(track.audioFile).build()
        player.setMediaItem(mediaItem)
        player.play()
    }

    private fun stopPlayback() {
        currentAudioFile = null
        player.pause()
    }
}
