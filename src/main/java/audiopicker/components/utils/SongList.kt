/*
 * Renders a scrollable, refreshable list of audio tracks for the audio picker, with one tile per
 * track. SongList and every SongTile read the same picker state from the view model's state flow:
 * the loading flag, search term, playing track and selected track. Taps on a tile go back to the
 * view model as select or playback-toggle calls, and the state changes they cause redraw the
 * tiles. Paging works by calling onLoadMore when an item near the end of the list is
 * composed, and the caller is expected to append to the list.
 */
package audiopicker.components.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welledor.sdk.R as SdkR
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.domain.AudioTrackDomain
import com.selvatec.android.ui.theme.weAre8Typography
import com.selvatec.video_editor.R
import java.lang.ref.WeakReference

/**
 * Shown by RefreshableListScreen in place of the list when there are no tracks and nothing is
 * loading.
 */
@Composable
private fun EmptyListScreen() {
    Text(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        text = stringResource(id = R.string.no_songs_text),
        color = Color.White,
        style = weAre8Typography.bodyLarge,
    )
}

/**
 * extraContent is drawn inside the first item's slot, not as a separate item, so it scrolls with the
 * list and appears only when the list has at least one track.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SongList(
    viewModel: UploadViewModel,
    list: List<AudioTrackDomain>,
    extraContent: @Composable (() -> Unit) = {},
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit
) {
    val audioPickerState by viewModel.audioPickerState.stateFlow.collectAsStateWithLifecycle()
    val loading = audioPickerState.isLoading
    // A list that is empty only because a load is still running is not treated as empty, so the
    // no-songs text never shows while loading.
    val emptyList = list.isEmpty() && !audioPickerState.isLoading
    RefreshableListScreen(
        false,
        isRefreshing = loading,
        onRefresh = onRefresh,
        emptyScreenCondition = emptyList,
        emptyScreenContent = { EmptyListScreen() }
    ) {
        // Remembered inside the refreshable content, so scroll position lasts across
        // recompositions of that content.
        val lazyListState = rememberLazyListState()

        // Keyed on the search term, so each new search jumps back to the top instead of keeping
        // the old scroll offset.
        LaunchedEffect(key1 = audioPickerState.searchTerm) {
            lazyListState.scrollToItem(0)
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(bottom = 85.dp)
        ) {
            // songId is the item key, so it must be unique within the list, because LazyColumn
            // does not allow duplicate keys; it also lets tiles keep their state when items move.
            items(
                key = {
                    list[it].songId
                },
                count = list.size
            ) { index ->
                if (index == 0) {
                    extraContent()
                }
                SongTile(viewModel, list[index])
                // Ask for the next page once the item eight from the end is composed
                LaunchedEffect(key1 = index, key2 = list.size) {
                    // With 20 tracks this fires when index 12 is composed; after a page brings the
                    // list to 40, the changed size key restarts the effects and index 32 becomes
                    // the trigger. A list with fewer than eight tracks gives a negative target, so
                    // it never asks for more.
                    if (list.isNotEmpty() && (list.size - 8) == index) {
                        onLoadMore()
                    }
                }
            }
        }
    }
}

/**
 * Draws one track row: artist image, title and artist name, and a play/pause button. A tap on the
 * row selects the track, and a tap on the button toggles playback.
 */
@Composable
private fun SongTile(
    viewModel: UploadViewModel, domain: AudioTrackDomain
) {
    val context = LocalContext.current
    // Built again on every recomposition; get() returns the context while it is still referenced,
    // and the artist image is drawn only in that case.
    val contextReference = WeakReference(context)
    val audioPickerState by viewModel.audioPickerState.stateFlow.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                viewModel.selectAudioPickerTrack(domain)
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 16.dp)
        ) {
            Box(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                contextReference.get()?.let { ctx ->
                    AsyncImage(
                        model = ImageRequest.Builder(ctx)
                            .data(domain.artistUri)
                            .crossfade(true)
                            .allowHardware(false)
                            .build(),
                        contentDescription = "ArtistImage",
                        modifier = Modifier
                            .size(48.dp)
                            .align(Alignment.CenterStart)
                    )
                }
            }
            // weight(1f) lets the text column take all the width left between the 48dp image and
            // the 40dp button.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .align(Alignment.CenterVertically)
                    .padding(start = 16.dp)
            ) {
                Text(
                    text = domain.songTitle,
                    color = Color.White,
                    style = weAre8Typography.titleMedium
                )
                Text(
                    text = domain.artistName,
                    color = colorResource(SdkR.color.secondary_text_colour),
                    style = weAre8Typography.bodySmall
                )
            }
            // Has its own clickable, so a tap here toggles playback without also selecting the
            // row.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterVertically)
                    .clickable {
                        viewModel.toggleAudioPickerTrackPlayback(domain)
                    }
            ) {
                // A pause icon is shown only for the track whose songId matches the currently
                // playing track; every other row shows play.
                if (audioPickerState.playedTrack?.songId == domain.songId) {
                    Image(
                        painter = painterResource(R.drawable.pause_audio),
                        contentDescription = "isnotplaying",
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.Center)
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.play_audio),
                        contentDescription = "isplaying",
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.Center)
                    )
                }
            }
        }
        // Highlight overlay for the selected track
        if (audioPickerState.selectedTrack?.songId == domain.songId) {
            // Declared after the Row in the same Box, so it is drawn on top of the row at the same
            // 64dp height, tinting it without moving the content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(colorResource(SdkR.color.white_20))
            )
        }
    }
}
