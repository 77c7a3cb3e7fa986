/*
 * Callbacks for contact syncing and suggestion actions; it extends ScrollListener, so one
 * implementer serves both roles.
 */
package com.selvatec.android.ui.friendSuggestions

import android.content.Intent
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.utils.ScrollListener

interface IContactsSyncing: ScrollListener {
    fun navigateWithAnimation(intent: Intent)
    fun goToProfile(id: String)
    fun dismissUser(id: String, positionId: Int)
    fun add(id: String, positionId: Int, user: UserRow?)
    fun follow(id: String, positionId: Int)
}
