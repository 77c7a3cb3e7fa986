/*
 * Lays out a user's posts three per row in a lazy grid, each cell a thumbnail with overlays for
 * upload progress, failed or restricted state, a video marker and a view count. The grid's minimum
 * height comes from the screen width and the item count. A nested-scroll connection sends downward
 * drags to the enclosing ScrollState first, so the outer screen scrolls before the grid. It also
 * fires onScroll to load more posts once a flag is raised near the end of the list. Cells read
 * their data from the shared list by index, and fall back to an ImageView loaded through
 * Interactors.glide when no cover URI exists.
 */
package app.profile.composables

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.isRejected
import com.selvatec.android.data.isRestricted
import com.selvatec.android.data.isRestrictionAppealed
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.components.composeComponents.AsyncImageWithBlurHash
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple
import com.selvatec.android.ui.theme.WeAre8Typography
import com.selvatec.android.utils.ContentUtils
import com.selvatec.android.utils.FormatUtils

@Composable
    fun ProfileGridComponent(
        outerSource: ScrollState,
        list: List<UserContentItem>,
        onScroll: () -> Unit,
        navigateToFeed: (Int) -> Unit
    ) {

        // Raised when the item eight from the end is composed and cleared on the next pre-scroll,
        // so onScroll runs once per raise and only when the user actually drags.
        var isLoadMore by remember { mutableStateOf(false) }
        val configuration = LocalConfiguration.current
        // Row height is a third of the screen width at a 9:16 ratio, e.g. 360dp wide gives 120dp
        // cells and 67.5dp rows.
        val gridHeight16by9 = configuration.screenWidthDp.dp / 3 * 9 / 16
        val itemsSize = list.size
        // Row count is the ceiling of itemsSize / 3, e.g. 7 items give 3 rows and 202.5dp; an
        // empty list gives 0.
        val gridHeight = if (itemsSize % 3 == 0) {
            (itemsSize / 3) * gridHeight16by9

        } else {
            ((itemsSize / 3) + 1) * gridHeight16by9
        }

        val screenHeight = configuration.screenHeightDp.dp
        // The smaller of content height and screen height becomes the grid's minimum height, so
        // short lists don't collapse while long ones stop at one screen.
        val height = if (gridHeight < screenHeight) gridHeight else screenHeight


        // Remembered without keys, so the object keeps the outerSource and onScroll from the first
        // composition; isLoadMore is read through its state holder, so it stays current.
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // Checked before the direction test, so loading more also fires on an upward
                    // drag.
                    if (isLoadMore) {
                        isLoadMore = false
                        onScroll()
                    }

                    // prevent top bar from moving up if scrolling up content
                    if (available.y > 0f) return Offset.Zero

                    // A downward content scroll arrives as negative y, e.g. -40 asks the outer
                    // ScrollState for 40. ScrollState clamps at its end and returns what
                    // it took, so once the outer screen is fully scrolled it takes 0 and the grid
                    // scrolls itself.
                    val parentConsumed =
                        outerSource.dispatchRawDelta(-available.y)

                    // Negated back into the gesture's sign, so nested scroll deducts it from what
                    // the grid receives.
                    val consumed =
                        Offset(0f, -parentConsumed)

                    return consumed
                }
            }
        }
        // three posts per row
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .heightIn(min = height, max = screenHeight)
                .padding(bottom = 50.dp)
                .nestedScroll(nestedScrollConnection),
            verticalArrangement = Arrangement.Top
        ) {
            // Keys must be unique, so at most one item may lack an id, since a null id becomes an
            // empty string.
            items(
                list.size,
                key = { index -> list[index].id ?: "" }
            ) { index ->

                SinglePostInProfileGridComponent(
                    index,
                    list,
                    navigateToFeed
                )

                // ask for more posts once the eighth last post comes into view
                LaunchedEffect(index, list.size) {
                    // Keyed on list.size, so after a page arrives the new eighth-from-last item
                    // triggers again. With 30 posts that is index 22; lists shorter than 8 never
                    // trigger.
                    if (list.isNotEmpty()) {
                        if ((list.size - 8) == index) {
                            isLoadMore = true
                        }
                    }
                }
            }
        }

    }

    @Composable
    private fun SinglePostInProfileGridComponent(
        index: Int,
        posts: List<UserContentItem>,
        openPost: (Int) -> Unit
    ) {

        // Keyed only on index, so replacing an item at the same position keeps the old snapshot
        // here and in blurHash.
        val post by remember(index) { mutableStateOf(posts[index]) }
        // Videos use the small cover and other posts the small media; a missing value becomes an
        // empty string, which makes Thumbnail use the ImageView fallback.
        val uriState = remember(index) { mutableStateOf(post.let { item -> if (item.isVideo()) item.uriSmallCover ?: "" else item.uriSmallMedia ?: "" }) }
        // Re-reads the URI when isUploading flips, so a finished upload replaces the placeholder
        // image.
        LaunchedEffect(key1 = posts[index].isUploading, block = {
            val newUrl = posts[index].let { item -> if (item.isVideo()) item.uriSmallCover ?: "" else item.uriSmallMedia ?: "" }
            uriState.value = newUrl

        })
        val blurHash by remember(index) { mutableStateOf(ContentUtils.loadBlurHash(post)) }
        // These states are keyed on the field they read, so a change to that field in the list
        // recomputes them.
        val isVideoState by remember(posts[index].isVideo()) { mutableStateOf(posts[index].isVideo()) }
        val hasViews by remember(posts[index].viewCount) { mutableStateOf(posts[index].viewCount > 0L) }
        val uploadFailedOrRestricted = posts[index].uploadFailed() ||
            posts[index].moderationDecision.isRejected() ||
            posts[index].reportDecision.isRestricted() ||
            posts[index].reportDecision.isRestrictionAppealed()
        // The key is the same combined boolean, so the remembered value always matches
        // uploadFailedOrRestricted.
        val isUploadFailed by remember(uploadFailedOrRestricted) { mutableStateOf(
            posts[index].uploadFailed() ||
            posts[index].moderationDecision.isRejected() ||
            posts[index].reportDecision.isRestricted() ||
            posts[index].reportDecision.isRestrictionAppealed()
        ) }
        val isUploading by remember(posts[index].isUploading) { mutableStateOf(posts[index].isUploading) }

        val viewNumber by remember(posts[index].viewCount) { mutableStateOf(FormatUtils.formatNumberForViewing(posts[index].viewCount)) }
        // A red border marks failed, rejected or restricted posts; other posts get a transparent
        // one of the same width, so cell size doesn't change.
        Box(
            modifier = Modifier
                .border(1.dp, if (isUploadFailed) colorResource(R.color.new_red) else Color.Transparent),
        ) {
            Thumbnail(
                uri = uriState.value,
                blurHash = blurHash,
                onClick = openPost,
                index = index,
                list = posts
            )

            // Drawn after the thumbnail so both indicators sit on top of it inside the Box.
            ErrorIndicator(isUploadFailed)
            UploadIndicator(isUploading, isUploadFailed)

            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .height(24.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PlayButton(isVideoState)
                viewCounts(
                    hasViews = hasViews,
                    isVideo = isVideoState,
                    viewNumber = viewNumber
                )
            }
        }
    }


/**
 * Shows the post image with its blur hash, or the list item's returnUrl through an ImageView when
 * the URI is empty, null or the text "null".
 */
@Composable
    private fun Thumbnail(
            uri: String?,
            blurHash: String?,
            onClick: (Int) -> Unit,
            index: Int,
            list: List<UserContentItem>
    ) {

            val configuration = LocalConfiguration.current
            // Integer math divides first, e.g. 361dp gives 120, then 120 * 16 / 9 = 213dp, a 9:16
            // portrait cell.
            val imageHeight = configuration.screenWidthDp / 3 * 16 / 9
            if (uri != null && uri != "null" && uri != "") {
                AsyncImageWithBlurHash(uri, blurHash ?: "", imageHeight) { onClick(index) }
            } else {
                VideoThumbnail(
                    modifier = Modifier.fillMaxWidth().height(imageHeight.dp).clickableWithoutRipple { onClick(index) },
                    url = list[index].returnUrl()
                )
            }
    }
    /**
     * The spinner shows only while uploading and hides once the post counts as failed, leaving the
     * error icon.
     */
    @Composable
    private fun BoxScope.UploadIndicator(isUploading: Boolean, isUploadFailed: Boolean) {
        if (isUploading) {
            if (!isUploadFailed) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp).align(Alignment.Center),
                    color = colorResource(R.color.signUp_text_white),
                    strokeWidth = 2.dp
                )
            }
        }
    }

    /**
     * Shows nothing when the count is zero. The eye icon is left out for videos because PlayButton
     * already fills the start of the row.
     */
    @Composable
    private fun viewCounts(hasViews: Boolean, isVideo: Boolean, viewNumber: String) {
        if (hasViews) {
            if (!isVideo) {
                Image(
                    painter = painterResource(R.drawable.ic_eye),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                        .padding(start = 4.dp),
                    contentScale = ContentScale.Fit
                )
            }
            Text(
                text = viewNumber,
                modifier = Modifier
                    .padding(start = 4.dp),
                color = colorResource(R.color.white),
                style = WeAre8Typography.labelSmall
            )
        }
    }

    /**
     * Placed at the top-right corner of the cell at 80% opacity.
     */
    @Composable
    private fun BoxScope.ErrorIndicator(isUploadFailed: Boolean) {
        if (isUploadFailed) {
            Image(
                painter = painterResource(R.drawable.failed_upload_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd)
                    .alpha(0.8f)
                    .padding(top = 8.dp, end = 4.dp),
                contentScale = ContentScale.Crop
            )
        }
    }


    /**
     * Sits at the start of the bottom row, before the view count.
     */
    @Composable
    private fun PlayButton(isVideo: Boolean) {
        if (isVideo) {
            Image(
                painter = painterResource(R.drawable.ic_video_play_icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
                    .padding(start = 4.dp),
                contentScale = ContentScale.Crop
            )
        }
    }

    /**
     * Both factory and update load the URL, so a recomposition with a new url reloads the existing
     * view.
     */
    @Composable
    fun VideoThumbnail(modifier: Modifier = Modifier, url: String = "") {
        AndroidView(
            modifier = modifier,
            factory = { context ->
                ImageView(context).loadImageIntoView(url)

            },
            update = { view: ImageView ->
                view.loadImageIntoView(url)
            }
        )
    }

    /**
     * Passes the URL as both the source and the last argument, forces center-crop and returns the
     * receiver so the AndroidView factory can use it directly.
     */
    fun ImageView.loadImageIntoView(url: String): ImageView {
        Interactors.glide.loadImageWithFallBack(
            url,
            this,
            true,
            url
        )
        scaleType = ImageView.ScaleType.CENTER_CROP
        return this
    }
