/*
 * Builds the kit's activities with Robolectric and drives them by taps and by advancing the main
 * looper's clock. It then reads back the visible texts, started intents and loaded URLs. Some
 * screens keep static state that outlives an activity, such as
 * UpdateApplicationActivity.forceUpdate and TravellingCheck.amITraveling. The tests that set this
 * state clear it at the end for the tests that follow. textsOf collects text only from shown
 * views, which is what lets the toast tests see a message disappear.
 */
package com.selvatec.android.ui.activities

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.start.AppLauncher
import app.start.TestBackend
import com.mirerio.app.MainActivity
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.inAppSession.TravellingCheck
import com.selvatec.android.network.UserApiClient
import com.selvatec.android.network.socket.domain.DomainLiveNotification
import com.selvatec.android.network.socket.domain.DomainLiveNotificationData
import com.selvatec.android.ui.components.BottomNavigationBar
import com.selvatec.android.ui.components.bottomToast.toastDelegate.BottomToastImpl
import com.selvatec.features.singleRalreRix.SingleRalreRixActivity
import com.welledor.sdk.AppResources
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/** The kit's own screens: forced update, travelling (the backend's 488), web views, top toasts. */
@RunWith(RobolectricTestRunner::class)
class SharedScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Advances the main looper's clock by the given time and runs everything scheduled up to then;
     * this drives the screens' delays and toast timers.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun forcedUpdateScreenSendsThePersonToTheStore() {
        // setup takes the activity through creation, start, resume and becoming visible before
        // anything is read from it.
        val controller = Robolectric.buildActivity(
            UpdateApplicationActivity::class.java, UpdateApplicationActivity.newInstance(app)).setup()
        assertTrue(UpdateApplicationActivity.forceUpdate)
        val button = controller.get().findViewById<TextView>(AppResources.ViewIds.update_version_button)
        assertTrue(button.isShown)
        // The message must be on a shown view, since textsOf skips hidden ones.
        assertTrue(app.getString(AppResources.string.update_message_version) in textsOf(controller.get().window.decorView))
        idle(1000) // a click within a second of the clock's start counts as a repeat
        AppLauncher.tap(button)
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The store link is built from the test application's own package name.
        assertEquals("market://details?id=${app.packageName}", intent.dataString)
        val launcher = AppLauncher.launch() // the launcher goes nowhere while an update is forced
        assertTrue(launcher is MainActivity && launcher.isFinishing)
        // Reset because the flag is static and would keep other launches, like the launcher's
        // above, finishing at once.
        UpdateApplicationActivity.forceUpdate = false
    }

    @Test
    fun backendAnswering488OpensTheTravellingScreen() {
        val email = "traveller@mail.example"
        // The user is created and logged in directly through the backend rather than through
        // AppGraph's signIn, and the token is written straight into preferences.
        val id = TestBackend.createUser(email, "secret-pass")["id"] as String
        TestBackend.backend.users.setTravelling(id, true)
        val koin = GlobalContext.get()
        koin.get<IPreferencesInteractor>().sessionToken = TestBackend.login(email, "secret-pass")["accessToken"] as String
        val api = koin.get<UserApiClient>()

        // The request fails with 488; idle(100) then lets whatever the app scheduled on the main
        // thread run before the started intent is read.
        val error = runCatching { runBlocking { api.getProfile() } }.exceptionOrNull()
        assertEquals(488, (error as HttpException).code())
        idle(100)
        // The intent is looked for on the application's shadow, where the app started it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TravellingActivity::class.java.name, intent.component?.className)
        assertTrue(TravellingCheck.amITraveling)

        // The started intent is reused to build the screen just as the app would open it.
        val travelling = Robolectric.buildActivity(TravellingActivity::class.java, intent).setup()
        val texts = textsOf(travelling.get().window.decorView)
        // The collected texts serve as the assertion message, so a failure shows what was on
        // screen.
        assertTrue(texts.toString(), app.getString(AppResources.string.enjoy_it_looks_like_travelling) in texts)
        travelling.destroy()
        TestBackend.backend.users.setTravelling(id, false) // the app's later calls must not flag it again
        // The flag's setter stores true whatever it is given: the next class's launch needs its field cleared.
        TravellingCheck::class.java.getDeclaredField("amITraveling").apply { isAccessible = true }.setBoolean(null, false)
    }

    @Test
    fun webScreensLoadTheUrlTheyAreGiven() {
        val url = "https://links.example/terms"
        val web = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.newInstance(app, url)).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(AppResources.ViewIds.webview)).lastLoadedUrl)
        // The second web screen takes the URL and a code; with a code given, its discount bar must
        // be visible.
        val custom = Robolectric.buildActivity(AWebCustom::class.java, AWebCustom.newIntent(app, url, "CODE8")).setup().get()
        assertEquals(url, shadowOf(custom.findViewById<WebView>(AppResources.ViewIds.web_view)).lastLoadedUrl)
        assertEquals(View.VISIBLE, custom.findViewById<View>(AppResources.ViewIds.discountBar).visibility)
    }

    @Test
    fun aLinkFromTheWebPageOpensOnlyAsABrowsableIntentOfNoChosenComponent() {
        // An intent: URI that names this app's own update screen as its component. It must be
        // opened as a browsable intent with that component dropped and with the URI's scheme and
        // package kept.
        val link = "intent://user?screen_name=mirerio#Intent;scheme=twitter;package=com.twitter.android;" +
            "component=${app.packageName}/${UpdateApplicationActivity::class.java.name};end"
        // Both callbacks must behave alike, so each check runs once for the request callback and
        // once for the String one.
        for (olderCallback in listOf(false, true)) {
            val web = followLinkInWebScreen(link, olderCallback).first
            val started = shadowOf(web).nextStartedActivity
            assertEquals(null, started.component)
            assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
            assertEquals("twitter://user?screen_name=mirerio", started.dataString)
            assertEquals("com.twitter.android", started.`package`)
        }
    }

    @Test
    fun anOrdinaryLinkFromTheWebPageOpensInTheWebScreen() {
        val link = "https://links.example/privacy"
        for (olderCallback in listOf(false, true)) {
            val (web, handedOut) = followLinkInWebScreen(link, olderCallback)
            // false means the web view loads the link itself, so the screen stays open and starts
            // nothing.
            assertEquals(false, handedOut)
            assertEquals(false, web.isFinishing)
            assertEquals(null, shadowOf(web).nextStartedActivity)
        }
    }

    /** Opens the web screen and offers it a link through the request callback or the older one. */
    private fun followLinkInWebScreen(link: String, olderCallback: Boolean): Pair<WebViewActivity, Boolean> {
        val web = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.newInstance(app, "https://links.example/terms")).setup().get()
        val view = web.findViewById<WebView>(AppResources.ViewIds.webview)
        // The client the activity installed on its web view is called directly, as the web view
        // would call it on a navigation.
        val client = shadowOf(view).webViewClient
        return web to if (olderCallback) client.shouldOverrideUrlLoading(view, link)
        else client.shouldOverrideUrlLoading(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    @Test
    fun aWebScreenRecreatedLoadsItsPageAgainAndItsBackButtonCloses() {
        val url = "https://links.example/offer"
        // recreate destroys and rebuilds the activity, so the assertion checks that the new
        // instance loads the URL again.
        val custom = Robolectric.buildActivity(AWebCustom::class.java, AWebCustom.newIntent(app, url, null)).setup().recreate().get()
        assertEquals(url, shadowOf(custom.findViewById<WebView>(AppResources.ViewIds.web_view)).lastLoadedUrl)
        idle(1000)
        // Tapped after a second's idle so the tap is not ignored as a repeat.
        AppLauncher.tap(custom.findViewById(AppResources.ViewIds.backButton))
        assertTrue(custom.isFinishing)
    }

    @Test
    fun aToastWithNoActionOpensNothingWhenTappedAfterOneWithALink() {
        val activity = Robolectric.buildActivity(UpdateApplicationActivity::class.java).setup().get()
        // A toast needs a container registered before it can be shown.
        activity.registerTopToast(activity.findViewById(android.R.id.content), 0)
        val toast = { activity.findViewById<View>(AppResources.ViewIds.top_toast_container) }
        // A live notification carrying a share-flow link; tapping its toast must open the single
        // flow screen.
        activity.showTopToastLiveNotification(DomainLiveNotification("RalreRixRestricted",
            DomainLiveNotificationData(body = "Your flow is restricted", uri = "https://app.example/share-flow?pid=f1")))
        idle(1000)
        AppLauncher.tap(toast())
        assertEquals(SingleRalreRixActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // Four seconds let the first toast go away before the second is shown.
        idle(4000)
        activity.showTopToast(true, "No connection")
        idle(1000)
        AppLauncher.tap(toast())
        // A toast with no link starts nothing, even right after a toast that carried one.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun toastsShowTheirMessageThenHide() {
        val activity = Robolectric.buildActivity(UpdateApplicationActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        activity.registerTopToast(root, 0)
        // The bottom toast delegate holds the activity through a weak reference and attaches to
        // the same root.
        val bottom = BottomToastImpl().apply { registerBottomToastDelegate(WeakReference(activity), root) }
        val shown = { textsOf(activity.window.decorView) }
        // Before any toast, only the update screen's own two texts are shown.
        assertEquals(listOf(app.getString(AppResources.string.update_message_version), "Update"), shown())
        activity.showTopToast(false, "Saved")
        bottom.showBottomToast("Copied")
        idle(100)
        assertTrue(shown().containsAll(listOf("Saved", "Copied")))
        // After four more seconds, neither toast text is on a shown view.
        idle(4000)
        assertTrue(shown().none { it == "Saved" || it == "Copied" })
    }

    @Test
    fun bottomBarTabsActOnceUntilEnabledAgain() {
        val activity = Robolectric.buildActivity(UpdateApplicationActivity::class.java).setup().get()
        // The bar replaces the activity's content, so the ids below are found inside it.
        val bar = BottomNavigationBar(activity).also { activity.setContentView(it) }
        val opened = mutableListOf<String>()
        // Each listener records its tab in order, for the assertion below.
        bar.registerClicks({ opened += "stage" }, { opened += "search" }, { opened += "upload" },
            { opened += "notifications" }, { opened += "profile" })
        idle(1000) // listeners come after half a second; the clock starts at zero
        val search = activity.findViewById<View>(AppResources.ViewIds.search_btn)
        AppLauncher.tap(search)
        AppLauncher.tap(activity.findViewById(AppResources.ViewIds.new_post_btn))
        assertEquals(listOf("search", "upload"), opened)
        // After a tap, the tapped button stays disabled until enableButtons runs.
        assertTrue(!search.isEnabled)
        bar.enableButtons()
        assertTrue(search.isEnabled)
        // The count of 3 must show as text somewhere inside the bar.
        bar.updateNotificationCount(3)
        assertTrue("3" in textsOf(bar))
    }

    /**
     * Walks the tree depth first, in child order, and stops at any view that is not shown, so
     * hidden subtrees add nothing. Only TextView text is collected, which includes buttons built
     * on TextView.
     */
    private fun textsOf(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Starts the test backend before the class and stops it after; the travelling test's user and
     * token come from this shared backend.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
