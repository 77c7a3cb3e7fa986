/*
 * Sends the chosen contact-suggestions setting as a request DTO, then saves a copy of the cached
 * own profile whose enabled flag matches the choice.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import com.selvatec.android.data.ContactSuggestionsPreferenceDto
import com.selvatec.android.data.domain.SwitchPicked
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

fun FriendsSuggestionViewModel.changeContactSuggestionsPreference(prefer: String) = viewModelScope.launch {
	val requestBody = ContactSuggestionsPreferenceDto(prefer)
	setNewContactSuggestionsPreference(requestBody)
	flowOf(Unit)
		.catch { }
		.collectLatest {
			val myProfile = _myProfile.value.data ?: return@collectLatest
			// The flag becomes true only when prefer equals SwitchPicked.Enabled.value; any other
			// string turns it off.
			saveProfile(
				myProfile.copy(contactSuggestionsPreference = prefer == SwitchPicked.Enabled.value)
			) { }
		}
}
