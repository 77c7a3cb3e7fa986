/*
 * Shows the songs of one category, taking the category name from the shared audio picker state
 * instead of an argument. Searching and loading more both call loadAudioPickerSongsByCategory with
 * that name, while refresh uses a call that takes no name. The back action resets the picker page
 * to Trending before popping the stack.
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
fun AudioPickerCategoryPage(viewModel: UploadViewModel, navController: NavController) {
    val audioPickerState by viewModel.audioPickerState.stateFlow.collectAsStateWithLifecycle()
    val categoryName = audioPickerState.pageName
    Column(Modifier.fillMaxSize()) {
        pageTitleAndBackButton(categoryName) {
            // The page is set before popping, so the state's page already matches the Trending
            // screen that CategoriesAndGenres navigated here from.
            viewModel.setAudioPickerPage(AudioPickerPage.Trending)
            navController.popBackStack()
        }
        SearchField {
            viewModel.loadAudioPickerSongsByCategory(categoryName, it)
        }
        SongList(viewModel, audioPickerState.categoryList,
            extraContent = {},
            onRefresh = {
                viewModel.refreshAudioPickerSongsByCategory()
            },
            onLoadMore = {
                viewModel.loadAudioPickerSongsByCategory(categoryName, nextPage = true)
            }
        )
    }
}
