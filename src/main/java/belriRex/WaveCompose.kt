/*
 * Renders a four-column grid of selectable icon tiles from the edit-profile view model's state.
 * EditWaveListCompose collects the UI state with lifecycle awareness and draws one
 * EditWaveItemCompose for each non-null list entry. Each tile shows its icon and, when checked, a
 * check badge. Taps flow back out through the action callback with the entry's action type and
 * toggled checked flag, so the selection state lives in the view model rather than in these
 * composables.
 */
package belriRex

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mirerio.profile.R
import app.editprofile.EditProfileViewModel

/**
 * The tile keeps no state of its own: tapping the 78dp surface calls onClick with the negation of
 * isChecked, so a checked tile reports false and an unchecked one reports true.
 */
@Composable
fun EditWaveItemCompose(
    iconRes: Int?,
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit
) {
    Column(
        modifier = modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Surface(
            modifier = Modifier
                .size(78.dp)
                .clickable { onClick.invoke(!isChecked) },
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colors.surface,
            elevation = 4.dp
        ) {
            Box(contentAlignment = Alignment.Center) {
                if (iconRes != null) {
                    Image(
                        painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(60.dp)
                    )
                }
                // The badge is drawn after the icon so it sits on top of it, aligned to the Box's
                // top-end corner.
                if (isChecked) {
                    Image(
                        painterResource(R.drawable.ic_circle_check),
                        contentDescription = null,
                        modifier = Modifier
                            .size(25.dp)
                            .align(Alignment.TopEnd)
                    )
                }
            }
        }
    }
}


@Composable
fun EditWaveListCompose(
    viewModel: EditProfileViewModel,
    action: (actionType: String, isAppend: Boolean) -> Unit,
) {
    val state by viewModel.uiState.stateFlow.collectAsStateWithLifecycle()
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
    ) {

        // Each index is read back from the same list; null entries emit nothing.
        items(state.editwaveList.size) { index ->
            val item = state.editwaveList[index]
            if (item != null) {
                // A null iconRes is passed through so the tile skips the icon, and a null
                // isChecked becomes false before it reaches the tile.
                val icon = item.imageUrl
                val checked = item.isChecked ?: false
                // The action receives the entry's actionType, or an empty string when it is
                // null, and the toggled Boolean the tile passes, so a checked entry sends false.
                EditWaveItemCompose(icon, checked, modifier = Modifier.padding(bottom = 8.dp), onClick = {
                    action.invoke(item.waveName ?: "", it)
                })
            }
        }
    }
}
