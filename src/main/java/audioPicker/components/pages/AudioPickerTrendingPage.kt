/*
 * Builds the default audio picker screen: a search field over the trending song list, with
 * category rows, genre rows and headings placed above the songs through SongList's extraContent.
 * Tapping a category or genre stores the chosen name in the picker state and navigates to the
 * route named after the page, where that page reads the name back from pageName.
 */
package audioPicker.components.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.AudioPickerPage
import com.selvatec.android.ui.theme.WeAre8Typography
import com.selvatec.android.ui.theme.h2

import com.selvatec.video_editor.R
import audiopicker.components.utils.SearchField
import audiopicker.components.utils.SongList
import audiopicker.components.utils.horizontalList

@Composable
fun AudioPickerTrendingPage(viewModel: UploadViewModel, navController: NavController) {
    val audioPickerState by viewModel.audioPickerState.stateFlow.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize()) {
        SearchField {
            viewModel.loadAudioPickerTrendingSongs(it)
        }
        SongList(viewModel, audioPickerState.trendingList,
            extraContent = {
                // Categories and genres are only offered while no search is active
                if (audioPickerState.searchTerm.isEmpty()) {
                    CategoriesAndGenres(viewModel, navController)
                    SectionHeading(stringResource(R.string.trending_songs))
                } else {
                    // With a search term set, the category and genre rows are dropped and the
                    // heading becomes the plain songs title, since the list was then loaded with
                    // the search text.
                    SectionHeading(stringResource(R.string.songs))
                }
            },
            onRefresh = {
                viewModel.refreshAudioPickerTrendingSongs()
            },
            onLoadMore = {
                viewModel.loadAudioPickerTrendingSongs(nextPage = true)
            }
        )
    }
}

@Composable
private fun CategoriesAndGenres(viewModel: UploadViewModel, navController: NavController) {
    val audioPickerState by viewModel.audioPickerState.stateFlow.collectAsStateWithLifecycle()
    // Each section, heading included, is left out when its name list is empty, so no heading
    // appears over an empty row.
    if (audioPickerState.categoryNames.isNotEmpty()) {
        SectionHeading(stringResource(R.string.popular_categories))
        horizontalList(audioPickerState.categoryNames) { categoryName ->
            AudioPickerPage.Category.let {
                viewModel.setAudioPickerPage(it, categoryName)
                navController.navigate(it.name)
            }
        }
    }
    if (audioPickerState.genreNames.isNotEmpty()) {
        SectionHeading(stringResource(R.string.genres))
        horizontalList(audioPickerState.genreNames) { genreName ->
            AudioPickerPage.Genre.let {
                viewModel.setAudioPickerPage(it, genreName)
                navController.navigate(it.name)
            }
        }
    }
}

@Composable
fun SectionHeading(heading: String) {
    // The fixed 34 dp height with bottom arrangement pins the text to the bottom, leaving the
    // unused height as space above each heading.
    Column(
        Modifier
            .fillMaxWidth()
            .height(34.dp),
        Arrangement.Bottom
    ) {
        Text(
            heading,
            Modifier.padding(horizontal = 16.dp),
            color = Color.White,
            style = WeAre8Typography.h2
        )
    }
}
