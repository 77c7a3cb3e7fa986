/*
 * Handles a successful accept. It records the user in the session's social requests only when more
 * than one social list exists. It then resets the event and pushes the updated citizens and
 * suggestions into the screen state.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class AcceptRequestSuccess(
    private val userId:String,
    private val user:UserRow?,
    private val model:SearchCitizensViewModel,
    private val newSugg:List<UserRow>,
) : (List<UserRow>) -> Unit {
    override operator fun invoke(updatedList:List<UserRow>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList())
            SessionSocialRequests.acceptRequestUser(userId, user)
        model.setEventNone()
        model.citizenState.updateState(AcceptRequestStateUpdate(updatedList = updatedList, newSugg = newSugg))
    }
}
