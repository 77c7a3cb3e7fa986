/*
 * DeeplinkHelper turns a deep-link string into app navigation. handleDeeplink parses the link and
 * tests substrings of the whole URI string in one ordered `when`, so the first match wins. Most
 * matches build an Intent with SDKInternal.navigate and hand it to the caller's launchTransition.
 * Links that match nothing open in a Custom Tab through goToWeb. The "/8ad" and wallet-donate
 * routes also call goToPWA, which clears the wallet caches and opens either a short URL or a
 * donation URL. The donation URL is built on a background coroutine from the available-funds
 * stream. Every launch reads the Context through a WeakReference and is skipped if that Context is
 * gone.
 */
package com.selvatec.android.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import com.selvatec.android.app.commonUseCases.funds.ListenAvailableFundsUseCase
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.data.domain.diplayLanguage.DisplayLanguageValue
import com.selvatec.android.extension.goToEditProfile
import com.selvatec.android.navigationManager.NavigateToAFriends
import com.selvatec.android.navigationManager.NavigateToBecomeACreator
import com.selvatec.android.navigationManager.NavigateToCommunicationSettings
import com.selvatec.android.navigationManager.NavigateToFriendSuggestionsSettings
import com.selvatec.android.navigationManager.NavigateToMeProfileFollowers
import com.selvatec.android.navigationManager.NavigateToMeProfileFriends
import com.selvatec.android.navigationManager.NavigateToMeProfilePendingRequests
import com.selvatec.android.navigationManager.NavigateToMeProfileQrCode
import com.selvatec.android.navigationManager.NavigateToNotifications
import com.selvatec.android.navigationManager.NavigateToPayoutHistory
import com.selvatec.android.navigationManager.NavigateToPaypalSettings
import com.selvatec.android.navigationManager.NavigateToSearchCitizens
import com.selvatec.android.navigationManager.NavigateToSearchCreators
import com.selvatec.android.navigationManager.NavigateToSearchHashtags
import com.selvatec.android.navigationManager.NavigateToSettings
import com.selvatec.android.navigationManager.NavigateToSettingsInvite
import com.selvatec.android.navigationManager.NavigateToSingleRalreRix
import com.selvatec.android.navigationManager.NavigateToSinglePost
import com.selvatec.android.navigationManager.NavigateToSponsorTreeFriends
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToFeedSearch
import com.selvatec.android.navigationManager.NavigationToFlowsFeed
import com.selvatec.android.navigationManager.NavigationToHashtagSpecific
import com.selvatec.android.navigationManager.NavigationToMyProfile
import com.selvatec.android.navigationManager.NavigationToOtherProfile
import com.selvatec.android.navigationManager.NavigationToSponsorTree
import com.selvatec.android.navigationManager.NavigationToWallet
import com.selvatec.android.sdk.internal.SDKInternal
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A process-wide singleton, so its injected dependencies and the `job` field are shared by every
 * caller; Koin resolves each `by inject()` lazily, on first access.
 */
object DeeplinkHelper: KoinComponent {
    private val preferencesCacheInteractor: IPreferencesCacheInteractor by inject()
    private val displayLanguageValue: DisplayLanguageValue by inject()
    private val preferencesInteractor: IPreferencesInteractor by inject()
    private val requestsCachePreferences: RequestsCachePreferences by inject()
    /**
     * Supplies a stream of available-funds results; goToPWA reads `data?.amount?.value` from each
     * emission to fill the availableBalance query parameter.
     */
    private val listenAvailableFundsCacheUseCase: ListenAvailableFundsUseCase by inject()
    /**
     * Holds the coroutine started by the latest donation-URL launch of goToPWA, so that it can
     * cancel itself after opening the page; a later call overwrites it.
     */
    private var job: Job? = null

    /**
     * Opens a web page in a Custom Tab, in one of two modes: a short URL carrying only the
     * influencer id and display language, or a donation URL built once the funds stream emits.
     * Callers here never pass `flow`, so the mode depends on `categoryName` alone.
     */
    private fun goToPWA(context: WeakReference<Context>, flow: String? = null, categoryName: String? = null, charityId: String? = null) {
        try {
            // Runs on every call, before either URL is built, so both modes leave the cached
            // wallet and transaction-history data invalidated.
            requestsCachePreferences.invalidateCacheWallet()
            preferencesCacheInteractor.invalidateCacheTransactionHistory()
            val builder = CustomTabsIntent.Builder().build()
            // NEW_TASK is needed because the Context may not be an Activity, and Android requires
            // this flag to start an activity from a non-Activity context.
            builder.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Example: goToPWA(context) has a null flow and a null categoryName, so it opens the
            // short URL and returns without starting a coroutine.
            if ((flow == null || flow.isEmpty()) && categoryName.isNullOrEmpty()) {
                val url = "https://s.sample-app.example?id=${preferencesInteractor.influencerId}&displayLanguage=${displayLanguageValue.language}"
                // If the weakly held Context has already been collected, nothing is opened and no
                // error is logged.
                context.get()?.let { builder.launchUrl(it, Uri.parse(url)) }
                return
            }
            // Collection runs on the IO dispatcher; a URL is built for each emission of the funds
            // stream until the job is cancelled.
            job = CoroutineScope(Dispatchers.IO).launch {
                listenAvailableFundsCacheUseCase.invoke().collect {
                    val currencySymbol = preferencesInteractor.currencySymbol
                    val countryCode = preferencesInteractor.userLocale
                    val influencerId = preferencesInteractor.influencerId
                    // Example: categoryName "food" with charityId "12" gives the path
                    // "/food/charities/12". A charityId without a category is dropped, so the path
                    // stays empty and the URL points at the categories list.
                    val categoryId = if (!categoryName.isNullOrEmpty()) "/$categoryName/charities" else ""
                    val charityIdFinal = if (!charityId.isNullOrEmpty() && !categoryName.isNullOrEmpty()) "/$charityId" else ""
                    // When the result has no data or no amount, this is null and the query
                    // parameter is written as the literal text "null".
                    val availableFunds = it.data?.amount?.value
                    val url = "https://app.sample-app.example/donate/categories${categoryId}${charityIdFinal}?currencySymbol=$currencySymbol&availableBalance=$availableFunds&countryCode=$countryCode&influencerId=$influencerId&displayLanguage=${displayLanguageValue.language}"
                    // The Custom Tab is launched on the main thread; cancelling the stored job
                    // right after ends the collection, so the page opens for the first emission
                    // that reaches this point.
                    withContext(Dispatchers.Main) {
                        context.get()?.let { builder.launchUrl(it, Uri.parse(url)) }
                        job?.cancel()
                    }
                }
            }
        } catch (e: Exception) {
            // The catch covers only the synchronous part of the method; exceptions thrown inside
            // the launched coroutine are not caught here.
            Log.e("DeeplinkHelper", "Unable to open wallet page", e)
        }
    }

    /**
     * Opens the given URL unchanged in a Custom Tab in a new task; it does nothing if the Context
     * is gone and logs any launch exception instead of throwing it.
     */
    private fun goToWeb(context: WeakReference<Context>, url: String) {
        try {
            val builder = CustomTabsIntent.Builder().build()
            builder.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.get()?.let { builder.launchUrl(it, Uri.parse(url)) }
        } catch (e: Exception) {
            Log.e("DeeplinkHelper", "Unable to open web page", e)
        }
    }

    /**
     * Routes one deep link. launchTransition receives the Intent to start, and onEmailChanged runs
     * after the "/feed" and "/flows-feed" routes when the link contains "emailVerified". An empty
     * string does nothing. Matching uses contains() on the full string, including host and query,
     * so the order of the branches decides overlaps.
     */
    fun handleDeeplink(context: WeakReference<Context>, deepLink: String, launchTransition: (loadIntent: Intent) -> Unit, onEmailChanged: () -> Unit = {}) {
        if (deepLink.isNotEmpty()) {
            val uri = Uri.parse(deepLink)
            val uriStr = uri.toString()
            when {
                // This is the only route that calls startActivity itself instead of
                // launchTransition. It passes the influencer id, or an empty string when that id
                // is null; links that also contain "/me" fall through to the "/me" group below.
                uriStr.contains("pending-friend-requests") && !uriStr.contains("/me") -> {
                    context.get()?.let {
                        val intentRequests = SDKInternal.navigate(NavigateToAFriends(), context, NavigationData(preferencesInteractor.influencerId?: ""))
                        it.startActivity(intentRequests)
                    }
                }
                // Tested before "/share" and "/me", which would also match. Slashes are stripped
                // from pid, so "abc/" becomes "abc"; a missing pid gives an empty id.
                uriStr.contains("share-flow") -> {
                    val flowId = uri.getQueryParameter("pid") ?: ""
                    val stringId = if(flowId.contains("/")) {
                        flowId.replace("/", "")
                    } else {
                        flowId
                    }
                    launchTransition(SDKInternal.navigate(NavigateToSingleRalreRix(), context, NavigationData(extraId = stringId)))
                }
                // Must precede the "/share" and "/profile" branches, since both substrings also
                // occur in "/share-profile". An empty or missing username launches nothing.
                uriStr.contains("/share-profile") -> {
                    val name = uri.getQueryParameter("username") ?: ""
                    if (name != "") {
                        if (preferencesInteractor.profileUsername == name) { launchTransition(SDKInternal.navigate(NavigationToMyProfile(), context, NavigationData()))
                        } else {
                            launchTransition(SDKInternal.navigate(NavigationToOtherProfile(), context, NavigationData(extraId = name)))
                        }
                    }
                }
                // Works like "/share-profile" but marks the navigation as coming from a deep link.
                // The own-profile case passes the influencer id, or an empty string when it is
                // null, as the extra id.
                uriStr.contains("/vellerel") -> {
                    val name = uri.getQueryParameter("username") ?: ""
                    if (name != "") {
                        if (preferencesInteractor.profileUsername == name) { launchTransition(SDKInternal.navigate(NavigationToMyProfile(), context, NavigationData(extraId = preferencesInteractor.influencerId ?: "", isThereDeepLink = true)))
                        } else {
                            launchTransition(
                                SDKInternal.navigate(
                                    NavigationToOtherProfile(),
                                    context,
                                    NavigationData(extraId = name, isThereDeepLink = true)
                                )
                            )
                        }
                    }
                }
                // "/flows-feed" and "/friends-feed" do not contain "/feed", so they reach their
                // own branches further down.
                uriStr.contains("/feed") -> {
                    launchTransition(SDKInternal.navigate(NavigationToSponsorTree(), context, NavigationData()))
                    val uriString = uri.toString()
                    if (uriString.contains("emailVerified")) onEmailChanged()
                }
                uriStr.contains("/notifications") -> { launchTransition(SDKInternal.navigate(NavigateToNotifications(), context, NavigationData())) }
                // A non-empty cid stores the whole link with SDKInternal before the single-post
                // screen opens; the post id is passed as the first NavigationData argument.
                uriStr.contains("/comments") -> {
                    val flowId = uri.getQueryParameter("pid") ?: ""
                    val commentId = uri.getQueryParameter("cid") ?: ""
                    if (commentId.isNotEmpty()) { SDKInternal.setDeepLink(deepLink) }
                    launchTransition(SDKInternal.navigate(NavigateToSinglePost(), context, NavigationData(flowId)))
                }
                // Opens the sponsor-tree screen, then the short PWA URL in a Custom Tab on top of
                // it.
                uriStr.contains("/8ad") -> {
                    launchTransition(SDKInternal.navigate(NavigationToSponsorTree(), context, NavigationData()))
                    goToPWA(context)
                }
                uriStr.contains("/referral") -> { launchTransition(SDKInternal.navigate(NavigateToSettingsInvite(), context, NavigationData())) }
                // Only links without "/share-profile" reach this branch; a missing userId is
                // passed as an empty id.
                uriStr.contains("/profile") -> {
                    val userId = uri.getQueryParameter("userId") ?: ""
                    launchTransition(SDKInternal.navigate(NavigationToOtherProfile(), context, NavigationData(extraId = userId)))
                }
                // The payout-history screen is opened with type 0.
                uriStr.contains("/transactions") -> { launchTransition(SDKInternal.navigate(NavigateToPayoutHistory(), context, NavigationData(payoutHistoryType = 0))) }
                // Matches any occurrence of "/me", including longer segments that start with it.
                // Inside the group, "share" is tested first, so a link containing both "share" and
                // "friends" opens the QR-code screen.
                uriStr.contains("/me") -> when {
                    uriStr.contains("share") -> {
                        launchTransition(SDKInternal.navigate(NavigateToMeProfileQrCode(), context, NavigationData()))
                    }
                    uriStr.contains("edit") -> {
                        // goToEditProfile runs only while the Context is alive; if it yields no
                        // Intent, nothing is launched.
                        val gotToEditProfile: Intent? = context.get()?.goToEditProfile()
                        if (gotToEditProfile != null) launchTransition(gotToEditProfile)
                    }
                    uriStr.contains("followers") -> { launchTransition(SDKInternal.navigate(NavigateToMeProfileFollowers(), context, NavigationData())) }
                    uriStr.contains("pending-friend-requests") -> { launchTransition(SDKInternal.navigate(NavigateToMeProfilePendingRequests(), context, NavigationData())) }
                    uriStr.contains("friends") -> { launchTransition(SDKInternal.navigate(NavigateToMeProfileFriends(), context, NavigationData())) }
                    else -> { launchTransition(SDKInternal.navigate(NavigationToMyProfile(), context, NavigationData())) }
                }
                // Handled the same way as "/comments": pid selects the post, and a non-empty cid
                // stores the link first.
                uriStr.contains("/share") && !uriStr.contains("/me") -> {
                    val flowId = uri.getQueryParameter("pid") ?: ""
                    val commentId = uri.getQueryParameter("cid") ?: ""
                    if (commentId.isNotEmpty()) { SDKInternal.setDeepLink(deepLink) }
                    launchTransition(SDKInternal.navigate(NavigateToSinglePost(), context, NavigationData(flowId)))
                }
                // Sub-routes are tested in order, and any settings link matching none of them
                // opens the main settings screen.
                uriStr.contains("/settings") -> when {
                    uriStr.contains("become-creator") -> {
                        launchTransition(SDKInternal.navigate(NavigateToBecomeACreator(), context, NavigationData()))
                    }
                    uriStr.contains("communication") -> {
                        launchTransition(SDKInternal.navigate(NavigateToCommunicationSettings(), context, NavigationData()))
                    }
                    uriStr.contains("friends-suggestions") -> {
                        launchTransition(SDKInternal.navigate(NavigateToFriendSuggestionsSettings(), context, NavigationData()))
                    }
                    uriStr.contains("paypal") -> {
                        launchTransition(SDKInternal.navigate(NavigateToPaypalSettings(), context, NavigationData()))
                    }
                    else -> {
                        launchTransition(SDKInternal.navigate(NavigateToSettings(), context, NavigationData()))
                    }
                }
                // The wallet screen always opens first; "donate" anywhere in the link then also
                // opens the PWA.
                uriStr.contains("/wallet") -> {
                    launchTransition(SDKInternal.navigate(NavigationToWallet(), context, NavigationData()))
                    if(uriStr.contains("donate")) {
                        val categoryName = uri.getQueryParameter("categoryName") ?: ""
                        val charityId = uri.getQueryParameter("charityId") ?: ""
                        when {
                            // Example: no categoryName gives the short URL; categoryName "food"
                            // alone gives the category page; "food" with charityId "12" gives that
                            // charity's page.
                            categoryName == "" -> { goToPWA(context) }
                            charityId.isEmpty() -> { goToPWA(context, categoryName = categoryName) }
                            else -> { goToPWA(context, categoryName = categoryName, charityId = charityId) }
                        }
                    }
                }
                // Opens the flows feed and, like "/feed", invokes onEmailChanged when
                // "emailVerified" appears anywhere in the link.
                uriStr.contains("/flows-feed") -> {
                    launchTransition(SDKInternal.navigate(NavigationToFlowsFeed(), context, NavigationData()))
                    val uriString = uri.toString()
                    if (uriString.contains("emailVerified")) onEmailChanged()
                }
                uriStr.contains("/search") -> when {
                    uriStr.contains("citizens") -> { launchTransition(SDKInternal.navigate(NavigateToSearchCitizens(), context, NavigationData())) }
                    uriStr.contains("creators") -> { launchTransition(SDKInternal.navigate(NavigateToSearchCreators(), context, NavigationData())) }
                    uriStr.contains("hashtags") -> {
                        // The hashtag comes from the last path segment. For
                        // ".../search/hashtags/cats" that is "cats"; for ".../search/hashtags" it
                        // is "hashtags", which opens the hashtag search list instead.
                        val hashtagId = uri.pathSegments.last()
                        when {
                            hashtagId.isNotEmpty() && hashtagId != "hashtags" -> {
                                launchTransition(SDKInternal.navigate(NavigationToHashtagSpecific(), context, NavigationData(hashtag = hashtagId)))
                            }
                            else -> {
                                launchTransition(SDKInternal.navigate(NavigateToSearchHashtags(), context, NavigationData()))
                            }
                        }
                    }
                    else -> { launchTransition(SDKInternal.navigate(NavigationToFeedSearch(), context, NavigationData())) }
                }
                // Reached only by links that contain none of the earlier substrings; any other
                // link falls to the else, which opens the original string in a Custom Tab.
                uriStr.contains("/friends-feed") -> { launchTransition(SDKInternal.navigate(NavigateToSponsorTreeFriends(), context, NavigationData())) }
                else -> { goToWeb(context, deepLink) }
            }
        }
    }
}
