/*
 * Handles AppsFlyer install attribution and the referral events that follow from it.
 * trackAppInstall turns the raw conversion map into a Bundle, stores its fields in
 * Interactors.preferences through saveConversionBundle and, on a first launch that has a deep
 * link, starts a referral. The referral methods then build each event Bundle with createBundle,
 * which reads those stored fields back. As a result, the install data must have been saved first,
 * or referral events carry whatever the preferences held before.
 */
package com.selvatec.android.analytics.events

import android.os.Bundle
import com.selvatec.android.analytics.SDKEventUtil
import com.selvatec.android.analytics.events.eventNames.AppsFlyerEventsEnum
import com.selvatec.android.analytics.events.eventNames.AppsFlyerPropertiesUsed
import com.selvatec.android.app.Interactors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppsFlyerEvent {

    /**
     * Copies the attribution fields last written by saveConversionBundle into a new Bundle and
     * adds the sender and receiver user ids. Either id may be null and is then stored as a null
     * string entry.
     */
    private fun createBundle(fromUserId: String?, toUserId: String?): Bundle {
        val installTime = Interactors.preferences.install_time
        val afstatus = Interactors.preferences.af_status
        val afmessage = Interactors.preferences.af_message
        val isFirstLaunch = Interactors.preferences.is_first_launch
        val campaignValue = Interactors.preferences.campaign
        val bundle = Bundle()
        bundle.putString(AppsFlyerPropertiesUsed.InstallTime.propertyName, installTime)
        bundle.putString(AppsFlyerPropertiesUsed.AFSTATUS.propertyName, afstatus)
        bundle.putString(AppsFlyerPropertiesUsed.AFMESSAGE.propertyName, afmessage)
        bundle.putString(AppsFlyerPropertiesUsed.IS_FIRST_LAUNCH.propertyName, isFirstLaunch)

        bundle.putString(AppsFlyerPropertiesUsed.CFROM_USER_ID.propertyName, fromUserId)
        bundle.putString(AppsFlyerPropertiesUsed.CTO_USER_ID.propertyName, toUserId)

        bundle.putString(AppsFlyerPropertiesUsed.CAMPAIGN.propertyName, campaignValue)
        return bundle
    }

    /**
     * Calling toString() on a missing key gives the four-letter text "null", which is what gets
     * stored for those three fields. The first-launch flag stays nullable.
     */
    internal fun saveConversionBundle(data: Bundle) {
        val installTime = data.getString(AppsFlyerPropertiesUsed.InstallTime.propertyName).toString()
        val afstatus = data.getString(AppsFlyerPropertiesUsed.AFSTATUS.propertyName).toString()
        val afmessage = data.getString(AppsFlyerPropertiesUsed.AFMESSAGE.propertyName).toString()
        val isFirstLaunch =
            data.getString(AppsFlyerPropertiesUsed.IS_FIRST_LAUNCH.propertyName)
        Interactors.preferences.install_time = installTime
        Interactors.preferences.af_status = afstatus
        Interactors.preferences.af_message = afmessage
        Interactors.preferences.is_first_launch = isFirstLaunch
        // The campaign is written only when one is present, so an earlier stored campaign survives
        // a conversion that has none.
        var campaignValue: String? = null
        try {
            campaignValue = data.getString(AppsFlyerPropertiesUsed.CAMPAIGN.propertyName)
        }
        catch (ex: Exception) {

        }
        if (campaignValue != null) {
            Interactors.preferences.campaign = campaignValue
        }
    }

    //Reengagement Tracking
    fun trackReferallStarted(isProfileShare: Boolean, userId: String) {
        // The referral id and the profile-share id are kept mutually exclusive: setting one clears
        // the other. The event name shows which kind of share started the referral.
        if (!isProfileShare) {
            Interactors.preferences.profileShareId = null
            Interactors.preferences.referralId = userId

            SDKEventUtil.sendAppsFlyerEvent(
                AppsFlyerEventsEnum.ConversionReferralStarted.eventName,
                createBundle(userId, null)
            )
        } else {
            Interactors.preferences.profileShareId = userId
            Interactors.preferences.referralId = null

            SDKEventUtil.sendAppsFlyerEvent(
                AppsFlyerEventsEnum.ProfileConversionReferralStarted.eventName,
                createBundle(userId, null)
            )
        }
    }

    fun trackReferallCompleted(userId: String, toUserId: String) {
        SDKEventUtil.sendAppsFlyerEvent(
            AppsFlyerEventsEnum.ConversionReferralCompleted.eventName,
            createBundle(userId, toUserId)
        )
    }

    fun trackProfileSharedReferralCompleted(userId: String, toUserId: String) {

        SDKEventUtil.sendAppsFlyerEvent(
            AppsFlyerEventsEnum.ProfileConversionReferralCompleted.eventName,
            createBundle(userId, toUserId)
        )
    }

    /**
     * Returns at once, because the work runs on an IO coroutine that nothing holds or cancels.
     * Callers cannot rely on the preferences being updated when this method returns.
     */
    fun trackAppInstall(parameters: Map<String, Any?>) {

        CoroutineScope(Dispatchers.IO).launch {
            var isFirstLaunch = false
            var deepLinkValue:String? = null
            var campaignValue = false
            val bundle = Bundle()
            for (key in parameters) {
                // Entries that are null, or whose value equals the text "null", are dropped
                // entirely, so they set none of the three flags below.
                if (key.value != null && key.value != "null") {
                    try {
                        bundle.putString(key.key, key.value.toString())
                    }
                    catch (ex: Exception) {

                    }
                    if (key.key == AppsFlyerPropertiesUsed.IS_FIRST_LAUNCH.propertyName) {
                        // Only a value whose text is exactly "true" counts, so a Boolean true and
                        // a String "true" both count.
                        isFirstLaunch = key.value.toString() == "true"
                    }
                    if (key.key == AppsFlyerPropertiesUsed.DEEP_LINK_VALUE.propertyName) {
                        try {
                            // If the value is not a String, the cast throws and the exception is
                            // swallowed, leaving deepLinkValue null, so no referral is started.
                            deepLinkValue = key.value as String
                        }
                        catch (ex:Exception) {

                        }
                    }
                    if (key.key == AppsFlyerPropertiesUsed.CAMPAIGN.propertyName) {
                        try {
                            // Only the campaign "profile-sharing" marks this as a profile share.
                            // Any other campaign is treated as an ordinary referral.
                            campaignValue = (key.value as String == "profile-sharing")
                        }
                        catch (ex: Exception) {

                        }
                    }
                }
            }
            // The install data is saved before any event is sent, so createBundle inside
            // trackReferallStarted below reads this conversion's values.
            saveConversionBundle(bundle)
            //Create an analytics event with the bundle that we just made
            SDKEventUtil.sendAppsFlyerEvent(AppsFlyerEventsEnum.ConversionStarted.eventName, bundle)

            if (isFirstLaunch) {
                Interactors.preferences.campaignActivated = true
            }
            // For example, on a first launch with deep link "u1" and campaign "profile-sharing",
            // profileShareId becomes "u1" and ProfileConversionReferralStarted is sent. If it is
            // not a first launch, or the deep link is empty, no referral is started.
            if (deepLinkValue != null && isFirstLaunch && deepLinkValue != "" && deepLinkValue != "null") {

                Interactors.preferences.firstTimeLaunch = true

                //AppsFalyer Tracking
                trackReferallStarted(
                    isProfileShare = campaignValue,
                    userId = deepLinkValue
                )
            }
        }
    }

    fun trackAllReferrals(userId: String, toUserId: String) {
        SDKEventUtil.sendAppsFlyerEvent(
            AppsFlyerEventsEnum.USER_REFERRAL.eventName,
            createBundle(userId, toUserId)
        )
    }
}
