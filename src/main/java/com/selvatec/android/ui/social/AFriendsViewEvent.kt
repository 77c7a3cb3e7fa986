/*
 * Defines GetData, the only event a friends view emits.
 */
package com.selvatec.android.ui.social

sealed class AFriendsViewEvent  {
    object GetData : AFriendsViewEvent()
}
