/*
 * Friends-page response callback that ignores its argument, including null, and changes no state.
 */
package com.selvatec.android.ui.notifications

import app.notifications.model.DomainGenericNotificationResponse

internal object FriendsPageNoOp : (DomainGenericNotificationResponse?) -> Unit {
    override fun invoke(response: DomainGenericNotificationResponse?): Unit {
    }
}
