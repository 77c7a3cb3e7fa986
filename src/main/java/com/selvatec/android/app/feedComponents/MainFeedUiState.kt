/*
 * Holds the main feed screen's state as one immutable value implementing CommonState; every field
 * has a default, so a bare constructor call gives the starting state and data-class copy produces
 * each change.
 */
package com.selvatec.android.app.feedComponents

import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.data.CountResponse
import com.selvatec.android.data.stage.DeliveryStatus
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.data.stage.adsText.TilesText
import com.selvatec.android.ui.feedComponents.FeedMainEvent
import com.selvatec.android.ui.feedComponents.state.CommonState

data class MainFeedUiState(
    val eventName: FeedMainEvent = FeedMainEvent.None,
    val errorMessage: String = "",
    override val numberOfAds: Int = 0,
    val postDeleted: String = "",
    val adTileTextId:String  = "0",
    val hideOrShow: Boolean = false,
    val canSeeAds: Boolean = false,
    val adsAvailableAtDate: String? = null,
    val tilePosition: Int = 0,
    val noAdsTileText: List<TilesText> = emptyList(),
    val yesAdsTileText: List<TilesText> = emptyList(),
    val latestUploadTry: ProfilePost? = null,
    val confettiState: ConfettiEnum = ConfettiEnum.NotPlaying,
    val countOfUnseenRequests: Int = 0,
    val countOfNotifications: Int = 0,
    val adToken: String = "",
    val adDeliveryStatus: String = DeliveryStatus.None.name,
    val insetTop: Int? = null,
    val insetBottom: Int? = null,
    val goToSearch: Boolean = false,
    val goToPwa: Boolean = false,
    val navBarVisible: String = "",
    val selectedPostId: String = "",
    val tabIndex: Int = 0,
    val navigateToLogin: Boolean = false,
    val scrolledCount: Int = 0,
    val currentIndex: Int = 0,
    val unseenRequests: Resource<CountResponse>? = null,
    val requests: Resource<CountResponse>? = null,
    val postCreated: ProfilePost? = null,
    val fusionTokenCount: Int = 0,
    val fusionCount: Int = 0,
): CommonState
