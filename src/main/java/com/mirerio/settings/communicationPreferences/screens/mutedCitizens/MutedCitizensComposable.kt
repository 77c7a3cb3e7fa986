/*
 * Draws the muted-citizens screen from the comms-preferences view model's UI state. Each new state
 * recomposes a refreshable list wrapper: its spinner follows loadingMuted, and pulling calls
 * onRefresh. When the muted total is zero, the wrapper shows a centred empty illustration and
 * message. Otherwise it shows the muted list and passes unmute, profile-tap and end-of-list events
 * straight to the caller's lambdas.
 */
package com.mirerio.settings.communicationPreferences.screens.mutedCitizens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mirerio.settings.communicationPreferences.CommsPreferencesViewModel
import com.welledor.sdk.R
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.MutedCitizensList
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.theme.titleLargeTypography

@Composable
fun MutedCitizensComposable(
    viewModel: CommsPreferencesViewModel,
    onScrolledToEnd: () -> Unit,
    unmute: (UserRow, Int) -> Unit,
    goToOtherProfile: (String) -> Unit
) {
    // Collection stops while the lifecycle is below STARTED, and the last collected value stays in
    // place.
    val uiState by viewModel.uiState.stateFlow.collectAsStateWithLifecycle()
    // The muted count decides emptiness, not the list size. A total of 0 shows the empty view even
    // if rows remain, and any other total shows the list.
    val noneMuted=uiState.totalMuted == 0
    // loadingInit is always false here, so only the refresh indicator shows loading.
    RefreshableListScreen(
        showShimmer =  false,
        isRefreshing = uiState.loadingMuted,
        onRefresh = { viewModel.onRefresh() },
        emptyScreenCondition = noneMuted,
        emptyScreenContent = {
            EmptyMutedCitizens()
        }) {
        val mutedCitizenList: List<UserRow> = uiState.mutedCitizenList
        // The index handed to unmute is whatever the list reports for the tapped row.
        MutedCitizensList(
            list =  mutedCitizenList,
            unmute =  { user, index -> unmute(user, index) },
            goToOtherProfile =  { id -> goToOtherProfile(id) },
            onScrolledToEnd =  { onScrolledToEnd() }
        )
    }
}

/**
 * Fills its parent and centres the icon and text both ways, with 24dp side padding.
 */
@Composable
fun EmptyMutedCitizens() {
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .padding(
                horizontal = 24.dp,

            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so it has no content description.
        Image(
            painter = painterResource(R.drawable.icon_empty_muted_citizens),
            contentDescription = null,
            modifier = Modifier.width(132.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))
        Text(
            stringResource(R.string.couldnt_find_result_muted_citizens),
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth(),
            color = colorResource(R.color.new_black),
            textAlign = TextAlign.Center,
            style=titleLargeTypography()
        )
    }
}

@Preview
@Composable
fun PreviewEmptyMuteditizsens(
) {
    // The white background is needed here because EmptyMutedCitizens sets none of its own.
    Column(
        modifier = androidx.compose.ui.Modifier.background(Color.White)
    ) {
        EmptyMutedCitizens()
    }
        }
