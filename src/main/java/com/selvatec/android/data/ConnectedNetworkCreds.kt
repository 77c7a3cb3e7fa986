/*
 * Holds one connected social account's credentials and profile data. Its derived properties prefer
 * the account's default page over the user's own info. avatarUrl, profileUrl and name each look up
 * the default page first and fall back to userInfo when there is none.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ConnectedNetworkCreds(@SerializedName("id")
    var id: Int,
    @SerializedName("user-id")
    var userId: Int,
    @SerializedName(value = "access-token", alternate = arrayOf("token"))
    var token: String,
    @SerializedName("social-network")
    var network: String,
    @SerializedName("social-user-id")
    var socUserId: String,
    @SerializedName("expire-token-date")
    var expireTokenDate: String,
    @SerializedName("user-info")
    var userInfo: UserInfo,
    @SerializedName("page-social-network-credentials")
    var pageCreds: Array<ConnectedPageCreds>?,
    @SerializedName("status")
    var status: String,
    @SerializedName("credentials")
    var credentials: Credentials?) : Serializable {
    /**
     * True only when status equals exactly "Expired".
     */
    val isExpired: Boolean get()=status == "Expired"

    val avatarUrl: String get() = page?.avatarUrl ?: userInfo.avatarUrl

    val profileUrl: String get() = page?.pageUrl ?: userInfo.profileUrl

    /**
     * Returns the first page with isDefault set. It returns null when pageCreds is null, empty, or
     * holds no default page.
     */
    val page: ConnectedPageCreds?
        get() {
            pageCreds?.let {
                for (page in it)
                    if (page.isDefault == true)
                        return page
            }

            return null
        }

    /**
     * Without a default page, the name is taken from the full name up to the first space or '@':
     * "Jane Doe" gives "Jane", and "jane@x" gives "jane".
     */
    val name: String get() = page?.name ?: userInfo.fullName.split(' ', '@').first()
}
