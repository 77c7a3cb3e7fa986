/*
 * Shows a scrollable list of payout charities. Each entry is a 300dp rounded, clickable card: a
 * cropped cover image with a 50dp strip centred over it, holding a circular logo and the charity
 * name. CharityScreenCompose collects the view model's UI state and emits one CharityItem for each
 * element of its charities list. A tap anywhere on a card passes that card's PayoutCharity to the
 * caller's action, and no selection state is kept here.
 */
package com.mirerio.settings.deleteAccount.payForward.charityCompose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.mirerio.settings.deleteAccount.DeleteAccountViewModel
import com.selvatec.android.data.PayoutCharity
import java.lang.ref.WeakReference

/**
 * One card with no internal state. Its look depends only on the given charity, and a click is
 * forwarded unchanged through onCharitySelected.
 */
@Composable
fun CharityItem(
    charity: PayoutCharity,
    onCharitySelected: (PayoutCharity) -> Unit
) {
    // The spacer is a sibling of the card rather than part of it, so where the 16dp gap lands
    // depends on the layout that calls this composable.
    Spacer(modifier = Modifier.height(16.dp))
    // A new weak reference is made on every recomposition. Each image is drawn only while get()
    // returns non-null, otherwise only the name text remains.
    val contextRef = WeakReference(LocalContext.current)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomStart = 12.dp,
                    bottomEnd = 12.dp
                )
            )
            .height(
                height = 300.dp
            )
            .clickable {
                // The click area is the whole clipped 300dp box, because clickable comes before
                // padding. The 16dp horizontal padding only insets the children.
                onCharitySelected.invoke(charity)
            }
            .padding(
                horizontal = 16.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // Crossfade is off, so the cover appears at once when loaded. No placeholder is given, so
        // the card stays empty until then, and ContentScale.Crop fills the 300dp height.
        contextRef.get()?.let { ctx ->
            AsyncImage(
                model = ImageRequest.Builder(ctx)
                    .data(charity.coverImageUri)
                    .crossfade(false)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 12.dp,
                            bottomEnd = 12.dp
                        )
                    )
                    .height(
                        height = 300.dp
                    ),
                contentScale = ContentScale.Crop
            )
        }
        // The strip is declared after the cover, so it draws on top. The outer Center alignment
        // places it over the middle of the image.
        Box(
            modifier = Modifier
                .height(
                    height = 50.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(
                        height = 50.dp
                    )
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This uses the same weak-reference gate as the cover, but the request itself is
                // built from the current composition context.
                contextRef.get()?.let {
                    // The logo has no size modifier, so its size comes from the loaded image,
                    // limited by the 50dp row height.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(charity.logoUri)
                            .crossfade(false)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(CircleShape)
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                // A null name shows as empty text. Color.Unspecified lets the text take its colour
                // from the style or the surrounding content colour.
                Text(
                    text = charity.name ?: "",
                    style = MaterialTheme.typography.bodyLarge,
                    color = Color.Unspecified
                )
            }
        }
    }
}

@Composable
fun CharityScreenCompose(
    viewModel: DeleteAccountViewModel,
    action: (PayoutCharity) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED. Each new state recomposes the list.
    val uiState by viewModel.uiState.stateFlow.collectAsStateWithLifecycle()
    LazyColumn {
        // Items are identified only by position, so reordering the list reuses composition state
        // by index, not by charity.
        items(
            uiState.charities.size
        ) {
            val charity = uiState.charities.get(it)
            CharityItem(
                charity = charity
            ) { selectedCharity ->
                action.invoke(selectedCharity)
            }
        }
    }
}
/**
 * Renders one card in the preview with a no-op callback, using a PayoutCharity built positionally
 * from three image strings and null for every other argument.
 */
@Preview
@Composable
fun Preview() {
    com.mirerio.settings.deleteAccount.payForward.charityCompose.CharityItem(
        charity = PayoutCharity(
            null,
            null,
            null,
            null,
            "https://media.skaitv.gr/images/1170/0/files/1/TV%20%20Photo%20archive/tv_photos_980_400/enimerwsi/proti-eikona-land8.jpg",
            null,
            null,
            null,
            "https://www.iposter.gr/images/detailed/12/1180-08-1-00-pinakas-afisa-polixromh-eikona-apo-ena-gynekio-profil.jpg",
            "https://www.dogma.gr/wp-content/uploads/2020/02/eikona_ypapadhs-666x399.jpg",
            null
        ),
        onCharitySelected = {

        }
    )
}
