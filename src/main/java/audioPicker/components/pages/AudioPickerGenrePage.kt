/*
 * Shows the songs of one genre, mirroring the category page but reading genreList and calling the
 * genre loaders. The name comes from pageName, which setAudioPickerPage sets when a genre is
 * tapped, so the title, the search query and load more all use the same genre.
 */
package audioPicker.components.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerPage

import audiopicker.components.utils.SearchField
import audiopicker.components.utils.SongList
import audiopicker.components.utils.pageTitleAndBackButton

@Composable
fun AudioPickerGenrePage(viewModel: UploadViewModel, navController: NavController) {
    val audioPickerState by viewModel.audioPickerState.stateFlow.collectAsStateWithLifecycle()
    val genreName = audioPickerState.pageName
    Column(Modifier.fillMaxSize()) {
        pageTitleAndBackButton(genreName) {
            viewModel.setAudioPickerPage(AudioPickerPage.Trending)
            navController.popBackStack()
        }
        // it is the typed search text; load more below passes no search text, only nextPage = true
        // with the same genre name.
        SearchField {
            viewModel.loadAudioPickerSongsByGenre(genreName, it)
        }
        SongList(viewModel, audioPickerState.genreList,
            extraContent = {},
            onRefresh = {
                viewModel.refreshAudioPickerSongsByGenre()
            },
            onLoadMore = {
                viewModel.loadAudioPickerSongsByGenre(genreName, nextPage = true)
            }
        )
    }
}
