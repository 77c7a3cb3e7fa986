/*
 * Sends the contact-syncing choice, then saves the cached profile with the matching flag. Once the
 * save callback runs, it sets the sticky banner status and emits a success event for the screen.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import com.selvatec.android.commonEnums.StickyBannerStatus
import com.selvatec.android.data.ContactSyncingPreferenceDto
import com.selvatec.android.data.domain.SwitchPicked
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

fun FriendsSuggestionViewModel.changeNewContactSyncingPreference(prefer: String) = viewModelScope.launch {
	val requestBody = ContactSyncingPreferenceDto(prefer)
	setNewContactSyncingPreference(requestBody)
	flowOf(Unit)
		.catch { }
		.collectLatest {
			val myProfile = _myProfile.value.data
			// With no cached profile data, nothing is saved, and neither the banner nor the UI
			// event changes.
			if (myProfile != null) {
				saveProfile(
					myProfile.copy(contactSyncingPreference = prefer == SwitchPicked.Enabled.value)
				) {
					// Enabling marks the banner PermissionGranted; any other value sets it back to
					// Showing.
					requestsCachePreferences.setStickyBannerStatus(
						if (prefer == SwitchPicked.Enabled.value) {
							StickyBannerStatus.PermissionGranted
						} else {
							StickyBannerStatus.Showing
						}
					)
					state.updateState {
						it.copy(uiEventName = FriendsSuggestionsUIEvents.ChangeContactSyncingSuccess)
					}
				}
			}
		}
}
