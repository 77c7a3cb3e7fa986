/*
 * Shows the upload media picker as a three-column grid, with a camera preview cell first and then
 * the device's local images and videos, filtered by the picked folder and media type.
 * LocalFilesGrid reads the local-media state and the upload state from their view models. It
 * builds the item list, passes it through filterItems and renders each item with VerticalGrid.
 * Tapping a media cell reports it through onContentSelected unless it is already selected, and the
 * selected cell shows a tick in place of a video's duration. VerticalGrid is a generic helper that
 * chunks any list into rows of a LazyColumn.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welledor.sdk.R
import com.selvatec.android.app.delegations.localImageOrVideo.upload.LocalFilesViewModel
import com.selvatec.android.data.domain.UploadMediaPickerCamera
import com.selvatec.android.data.domain.UploadMediaPickerUi
import com.selvatec.android.extension.formatDurationOfVideo
import com.selvatec.android.ui.social.uploadContent.Media
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.ui.theme.caption
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun LocalFilesGrid(
    vm: LocalFilesViewModel,
    uploadVm:UploadViewModel,
    cellHeight:Int,
    cellWidth:Int,
    onContentSelected:(media: UploadMediaPickerUi) -> Unit,
    cameraPreview:@Composable () -> Unit,
    screenHeight:Int
) {
    // Collecting both flows with the lifecycle means any change to the folder, the tab or the
    // selection recomposes the grid and reruns the filtering below.
    val localMediaUIState by vm.localMediaState.collectAsStateWithLifecycle()
    val uploadState by uploadVm.uistate.stateFlow.collectAsStateWithLifecycle()

    // The list is rebuilt on every recomposition. The camera entry is added first so it always
    // lands in the first cell, and filterItems never drops it.
    val items = mutableListOf<UploadMediaPickerUi>()
    items.add(UploadMediaPickerCamera(true))
    items.addAll(localMediaUIState.localMediaFiles)

    // The bottom padding is chosen by screen height: 2130 or more gives 520, 2120 gives 500, and
    // anything below 2100 gives 440. The result is used as dp.
    val bottomPadding = if (screenHeight >= 2130) 520f else if (screenHeight >= 2100) 500f else 440f


    VerticalGrid(
        modifier = Modifier.padding(bottom = bottomPadding.dp),
        items = filterItems(items, localMediaUIState.folderNamePicked, localMediaUIState.tabSelected),
        columns = 3

    ){
        // Items that are neither the camera entry nor Media render an empty cell.
        if(it is UploadMediaPickerCamera){
            Row(
                modifier =  Modifier
                    .width((cellHeight*2f).dp)

            ) {
                cameraPreview.invoke()
            }
        }
        else if(it is Media){

            Box {
                // Image preview
                ImageFromLocalUri(
                    width = cellWidth,
                    heigth = cellHeight,
                    uri = it.uri,
                    onImageClicked = {
                        if ( uploadState.itemSelected?.id != it.id ) {
                            // This only fires when the tapped item's id differs from the current
                            // selection. Tapping the already selected item does nothing, so this
                            // grid never deselects.
                            onContentSelected.invoke(it)
                        }
                    }
                )

                Row(
                    modifier = Modifier.align(Alignment.BottomCenter).height(36.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Video play icon
                    if(it.type == "video"){
                        // A play icon is shown on the left only for items whose type is exactly
                        // "video".
                        Image(
                            painter = painterResource(R.drawable.ic_video_play_shadow),
                            contentDescription = stringResource(R.string.selected_image),
                            modifier = Modifier
                                .height(20.dp)
                                .width(20.dp)
                        )
                    }
                    else{
                        // For non-videos the spacer holds the left slot, so SpaceBetween still
                        // pushes the tick or the duration to the right edge.
                        Spacer(modifier = Modifier.padding(16.dp))
                    }

                    // Tick de selección
                    if ( uploadState?.itemSelected?.id == it.id ) {
                        // The selected item shows the tick instead of its duration.
                        Image(
                            painter = painterResource(R.drawable.select_image_icon),
                            contentDescription = stringResource(R.string.selected_image),
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp)
                        )
                    }else{
                        if(it.type == "video"){
                            // A null duration is formatted as 0, and the text is drawn only when
                            // the formatter returns something non-empty.
                            val duration = formatDurationOfVideo(it.duration?.toLong() ?: 0L)
                            if(!duration.isNullOrEmpty()){
                                Text(
                                    modifier = Modifier.padding(end = 8.dp, bottom = 4.dp),
                                    text = duration,
                                    color = Color.LightGray,
                                    style = weAre8Typography.caption
                                )
                            }
                        }
                    }

                }
            }

        }
    }
}

/**
 * Keeps the camera entry and any non-Media item unconditionally. A Media item must pass both the
 * folder check and the type check, and the input order is kept.
 */
fun filterItems(newlist: List<UploadMediaPickerUi>, folder:String?, byType:String): List<UploadMediaPickerUi> {
    var listFinal = mutableListOf<UploadMediaPickerUi>()

    newlist.forEach {
        if(it !is UploadMediaPickerCamera){
            if(it is Media){
                var show = false
                // "All" and "Recent" skip the folder check and are matched case-sensitively. Any
                // other folder is compared ignoring case, so a null folder, or a media item with a
                // null folder, keeps no media.
                if(folder == "All" || folder == "Recent"){
                    show = true
                }
                else{
                    if(it.folder?.equals(folder, ignoreCase = true) == true){
                        show = true
                    }
                }
                if(show){
                    show = false
                    // "All" is matched ignoring case here. Otherwise the tab value must equal the
                    // media type ignoring case, so "Video" matches "video".
                    if(byType.equals("All", ignoreCase = true)){
                        show = true
                    }
                    else{
                        if(byType.equals(it.type, ignoreCase = true)){
                            show = true
                        }
                    }
                }

                if(show){
                    listFinal.add(it)
                }
            }
            else{
                // Non-Media pickers pass through untouched.
                listFinal.add(it)
            }
        }
        else{
            listFinal.add(it)
        }
    }

    return listFinal
}


@Composable
fun <T> VerticalGrid(
    modifier: Modifier = Modifier,
    items: List<T>,
    columns: Int,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = when (reverseLayout) {
        false -> Arrangement.Top
        true -> Arrangement.Bottom
    },
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: @Composable (T) -> Unit
) {
    // chunked requires columns to be at least 1 and throws otherwise. For example, 7 items with 3
    // columns give rows of 3, 3 and 1.
    val rows = items.chunked(columns)

    LazyColumn(
        modifier = modifier,
        verticalArrangement = verticalArrangement
    ) {
        // Each grid row is one lazy item, so rows are composed only when they scroll into view.
        items(rows.size) { rowIndex ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = horizontalArrangement
            ) {
                // Each cell gets weight 1, so cells in a row share its width equally.
                rows[rowIndex].forEach { rowItem ->
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        content(rowItem)
                    }
                }

                // Fill the rest of an incomplete row with empty cells
                if (rows[rowIndex].size < columns) {
                    // In a short last row, spacers with the same weight stand in for the missing
                    // cells. With 1 item and 3 columns, 2 spacers are added, and the single cell
                    // keeps a third of the width instead of stretching across the row.
                    repeat(columns - rows[rowIndex].size) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
