/*
 * Closed set of singleton event markers implementing BaseEvent; SocialListRalreRixState carries
 * one in eventName.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.utils.BaseEvent

sealed class EventSocialList() : BaseEvent {

    /**
     * Default eventName of a new SocialListRalreRixState.
     */
    object NONE : EventSocialList()
    object UPDATE : EventSocialList()
    object Error : EventSocialList()
    object Success : EventSocialList()
    object LimitOfRequestsError : EventSocialList()
    object LoadSearchItems : EventSocialList()

}
