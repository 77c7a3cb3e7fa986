/*
 * Maps AppsFlyer attribution and deep-link property constants to the literal keys they stand for.
 */
package com.selvatec.android.analytics.events.eventNames

enum class AppsFlyerPropertiesUsed(val propertyName: String) {
    InstallTime("install_time"),
    AFSTATUS("af_status"),
    AFMESSAGE("af_message"),
    IS_FIRST_LAUNCH("is_first_launch"),
    CAMPAIGN("campaign"),
    /**
     * Keys are compared as exact strings, so their casing must stay as written.
     */
    CFROM_USER_ID( "fromUserid" ),
    CTO_USER_ID( "toUserId" ),
    DEEP_LINK_VALUE( "deep_link_value" )
}
