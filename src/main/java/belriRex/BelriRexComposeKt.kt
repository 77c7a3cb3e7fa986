/*
 * Renders a four-column grid of passion cards that the user taps to toggle. EditPassionListCompose
 * collects the view model's UI state and emits one EditPassionItemCompose for each non-null entry
 * in editPassionList. Each item keeps its own checked flag and flips it on tap. It then passes the
 * new value to its onToggle callback, and the list forwards that value to action together with the
 * entry's id.
 */
package belriRex

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mirerio.profile.R
import app.editprofile.EditProfileViewModel

/**
 * 编辑兴趣对象
 */
@Composable
fun EditPassionItemCompose(
    @DrawableRes iconRes: Int?,
    checked: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    onToggle: (Boolean) -> Unit = {}
) {
    // remember has no key, so checked is read only on first composition. Later changes to the
    // parameter do not reset the card's local state.
    val isChecked = remember { mutableStateOf(checked) }

    Column(
        modifier = modifier
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .size(78.dp)
                .clickable {
                    // Flip before calling onToggle so the callback gets the new value, for example
                    // false becomes true and onToggle(true) is called.
                    isChecked.value = !isChecked.value
                    onToggle(isChecked.value)
                },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color.White,
            elevation = 4.dp
        ) {
            // 图标
            Box(
                contentAlignment = Alignment.Center
            ) {
                // With a null iconRes the card shows no icon, only the check badge when it is
                // checked.
                if (iconRes != null) {
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                }

                // 覆盖显示
                if (isChecked.value) {
                    // The badge is drawn after the icon inside the same Box, so it sits on top,
                    // pinned to the top-end corner.
                    Image(
                        painter = painterResource(id = R.drawable.ic_circle_check),
                        contentDescription = null,
                        modifier = Modifier
                            .size(25.dp)
                            .align(Alignment.TopEnd)
                    )
                }
            }
        }

        Text(
            text = text,
            modifier = Modifier.padding(top = 12.dp),
            color = Color.Black,
            textAlign = TextAlign.Center,
        )
    }

}

@Composable
fun EditPassionListCompose(
    viewModel: EditProfileViewModel,
    action: (String, Boolean) -> kotlin.Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // state recomposes the grid.
    val uiState = viewModel.uiState.stateFlow.collectAsStateWithLifecycle()
    LazyVerticalGrid(columns = GridCells.Fixed(4)) {
        // Items are keyed by index. A null entry still gets a slot but emits nothing.
        items(uiState.value.passionList.size) { index ->
            uiState.value.passionList[index]?.let {
                // Missing fields fall back to defaults: a missing id reaches action as an empty
                // string, and a missing checked shows as unchecked.
                EditPassionItemCompose(
                    iconRes = it.iconRes,
                    checked = it.checked ?: false,
                    text = it.title ?: "",
                    modifier = Modifier.padding(bottom = 8.dp),
                    onToggle = { checked ->
                        action(it.name ?: "", checked)
                    }
                )
            }
        }
    }
}
