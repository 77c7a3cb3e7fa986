/*
 * Pairs the connected accounts with the supported network names; both constructor arguments become
 * annotated mutable properties.
 */
package com.selvatec.android.data

import serialization.JsonKey
import java.io.Serializable

class ConnectedSocialNetworks(
    accounts: Array<ConnectedNetworkCreds>,
    supportedNetworks: Array<String>
) : Serializable {
    @JsonKey("accounts")
    var accounts: Array<ConnectedNetworkCreds> = accounts

    @JsonKey("supported-networks")
    var supportedNetworks: Array<String> = supportedNetworks
}
