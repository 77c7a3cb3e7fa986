/*
 * Tags a social row carries.
 */
package app.creators

object ValidationKeys {
    /** A row that became a friend in this session. */
    const val NOTIF_FRIEND_NEW = "NOTIF_FRIEND_NEW"
}
