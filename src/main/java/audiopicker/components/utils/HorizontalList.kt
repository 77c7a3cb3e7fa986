/*
 * Lays out rows of tappable text chips that scroll sideways as one block. horizontalList puts a
 * Column of rows inside a single horizontally scrolling Box. Each inner list becomes a LazyRow
 * with its own scrolling turned off, so all rows move together. Every chip passes its own text to
 * the shared onItemClick callback.
 */
package audiopicker.components.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.theme.WeAre8Typography

/**
 * Height is fixed at 36 dp and the corner radius is 22 dp, which is more than half the height, so
 * both ends come out fully rounded.
 */
@Composable
fun chipItem(text: String, onItemClick: (String) -> Unit) {
    Box(
        Modifier
            .padding(4.dp)
            .height(36.dp)
            .wrapContentWidth()
            .background(Color(0xFFEEEDF1), RoundedCornerShape(22.dp))
            .clickable {
                // Passing the chip's own text lets a single callback tell which chip was tapped.
                onItemClick(text)
            }
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.Center)
                .wrapContentWidth(),
            text = text,
            color = colorResource(R.color.new_black),
            style = WeAre8Typography.titleSmall
        )
    }
}

/**
 * Width is capped at 200 dp per chip, so a row of 3 chips is at most 600 dp wide.
 */
@Composable
private fun chipRow(list: List<String>, onItemClick: (String) -> Unit) {
    // Rows don't scroll on their own; the enclosing list scrolls them together.
    LazyRow(
        modifier = Modifier.widthIn(max = 200.dp * list.size),
        userScrollEnabled = false
    ) {
        // Items are built by index, so each chip shows the string at that position in the row's
        // list.
        items(list.size) {
            chipItem(text = list[it], onItemClick)
        }
    }
}

@Composable
fun horizontalList(list: List<List<String>>, onItemClick: (String) -> Unit) {
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .horizontalScroll(rememberScrollState())
    ) {
        Column {
            // Each inner list becomes one row, stacked top to bottom in the given order; an empty
            // outer list draws nothing inside the padded Box.
            list.forEach {
                chipRow(list = it, onItemClick)
            }
        }
    }
}
