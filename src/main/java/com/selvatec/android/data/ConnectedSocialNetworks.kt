/*
 * Pairs the connected accounts with the supported network names; both constructor arguments become
 * annotated mutable properties.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ConnectedSocialNetworks(
    accounts: Array<ConnectedNetworkCreds>,
    supportedNetworks: Array<String>
) : Serializable {
    @SerializedName("accounts")
    var accounts: Array<ConnectedNetworkCreds> = accounts

    @SerializedName("supported-networks")
    var supportedNetworks: Array<String> = supportedNetworks
}
