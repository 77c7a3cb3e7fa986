/*
 * Fetches the funds available for a donation and writes the result into the view model's shared
 * state. A failure sets an error event, and each emitted resource sets the funds event along with
 * the influencer being donated from.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun NotificationViewModel.getAvailableFundsForDonationCall(
    policy: NetworkPolicy,
    fromInfluencerId: String,
    fromInfluencerUsername: String,
) {
    getAvailableFunds(policy)
        .catch { e ->
            _state.update {
                // This catch only sees upstream failures; the error event replaces any earlier
                // viewEvent.
                it.copy(eventName = NotificationUiEvents.ErrorGetAvailableFunds)
            }
            Timber.e(e, "Error fetching available Funds On Notifications")
        }
        .collect { resource ->
            _state.update {
                // HaveEnoughAvailableFunds is set on every emission, whatever the amount; a
                // missing amount gives 0.0 and "0.00".
                it.copy(
                    eventName = NotificationUiEvents.HaveEnoughAvailableFunds,
                    fromInfluencerId = fromInfluencerId,
                    fromInfluencerUsername = fromInfluencerUsername,
                    availableFunds = resource.data?.amount?.value?.toDouble() ?: 0.0,
                    availableFundsViewing = resource.data?.amount?.value ?: "0.00",
                )
            }
        }
}
