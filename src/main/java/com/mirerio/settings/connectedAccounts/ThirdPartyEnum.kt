/*
 * Names the third-party account providers as lowercase constants.
 */
package com.mirerio.settings.connectedAccounts

enum class ThirdPartyEnum {
    google,
    apple,
}
