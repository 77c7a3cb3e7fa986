/*
 * Lists the notification filter choices, including None.
 */
package com.selvatec.android.ui.notifications

enum class NotificationFilter {
    All,
    Me,
    Friends,
    Impact,
    None
}
