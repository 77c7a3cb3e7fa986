/*
 * Opens the signed-in user's own profile the way the bottom bar does, then follows its side
 * screens. These are the love meter's gallery, the relevant users and relevant creators lists
 * reached from the add-person suggestions, and the QR share route. Tests seed the test backend
 * through post and put calls made with tokens from logging other citizens in. They wait with
 * app.until while reading view-model state through reflection, Compose semantics nodes and the nav
 * host's current fragment. signIn overwrites the influencerId preference, so its value is saved
 * before each test and put back after.
 */
package com.cytalor.profile.profileView

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.cytalor.profile.profileView.meProfile.Profile
import com.cytalor.profile.profileView.relevantUsers.RelevantCreatorsFragment
import com.cytalor.profile.profileView.relevantUsers.RelevantUsersFragment
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGallery
import com.cytalor.profile.profileView.shareProfile.ShareMyProfile
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryViewModel
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.navigationManager.NavigateToMeProfileQrCode
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.stage.SponsorTree
import com.welledor.sdk.AppResources
import com.welledor.sdk.R
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The own profile's side screens, opened from the profile the main screen's bottom bar opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileSideScreensTest {
    /**
     * Order 0 makes this the outer rule, so the UI dispatcher is in place before the empty compose
     * rule starts and is removed after it ends.
     */
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val app = SearchApp()
    /**
     * Holds the preference value from before the test, which may be null.
     */
    private var influencerId: String? = null

    @Before fun keepAccountId() { influencerId = AppGraph.get<IPreferencesInteractor>().influencerId }

    @After fun stop() {
        app.stop()
        AppGraph.get<IPreferencesInteractor>().influencerId = influencerId
    }

    @Test
    fun theLoveMeterOpensTheGalleryOfThePostsTheUserLoved() {
        signIn("lover-me@example.com")
        // Publishing runs as the signed-in user inside runBlocking. The returned id is both what
        // gets liked and the only item the gallery should show.
        val post = runBlocking { AppGraph.publish("a post to love") }
        // The like is made with the user's own token, so the post counts among the posts the user
        // loved.
        TestBackend.post("api.backend.example/eightusersapi/v1/citizens/me/creators-content/like", mapOf("creatorsContentId" to post), token("lover-me@example.com"))
        val profile = openProfile()

        click(profile, AppGraph.app.getString(R.string.loves_count))
        app.until({ shown(profile) }) { shown(profile) is VelleRelGallery }
        // The gallery keeps its view model in the default viewModel delegate field.
        val gallery = viewModel<VelleRelGalleryViewModel>(shown(profile)!!, VelleRelGallery::class.java)
        // The gallery's item ids must be exactly this one post, in a list of one.
        app.until({ gallery.stateWrapper.stateCurrentValue.itemsList }) { gallery.stateWrapper.stateCurrentValue.itemsList.map { it.id } == listOf(post) }
    }

    @Test
    fun withTwoRelevantCitizensSeeAllOpensTheRelevantUsersWhoseAddFriendSendsARequest() {
        val me = signIn("users-me@example.com")
        val ben = user("users-ben@example.com", "Ben")
        // Ben becomes friends with the user, Cleo and Dan. The relevant list must then hold
        // exactly two citizens, and both their names are shown below.
        befriend("users-me@example.com", ben, "users-ben@example.com")
        val cleo = user("users-cleo@example.com", "Cleo").also { befriend("users-cleo@example.com", ben, "users-ben@example.com") }
        user("users-dan@example.com", "Dan").also { befriend("users-dan@example.com", ben, "users-ben@example.com") }
        val profile = openProfile()
        // Read again on every call, since Profile holds this model under the
        // relevantUsersViewModel delegate.
        val relevant = { viewModel<com.cytalor.profile.profileView.relevantUsers.RelevantUsersViewModel>(profile, Profile::class.java, "relevantUsersViewModel") }
        app.until({ relevant().stateWrapper.stateCurrentValue.relevantCitizenList }) { relevant().stateWrapper.stateCurrentValue.relevantCitizenList.size == 2 }

        seeAll(profile)
        app.until({ shown(profile) }) { shown(profile) is RelevantUsersFragment }
        app.until({ AppLauncher.visibleTexts(profile) }) { AppLauncher.visibleTexts(profile).containsAll(listOf("Cleo User", "Dan User")) }
        // Takes the add-friend button at Cleo's index in the view model's list, which relies on
        // the buttons being shown in that order.
        val addCleo = compose.onAllNodesWithText(AppGraph.app.getString(R.string.add_friend))[relevant().stateWrapper.stateCurrentValue.relevantCitizenList.indexOfFirst { it.id == cleo }]
        // Scrolls the button into view before taking its node, so the click falls on laid-out
        // bounds.
        AppLauncher.click(addCleo.performScrollTo().fetchSemanticsNode())
        app.until({ TestBackend.backend.follows.friendRequests.values.map { it.fromId } }) {
            // Passes once the backend holds a request from the user to Cleo.
            TestBackend.backend.follows.friendRequests.values.any { it.fromId == me && it.toId == cleo }
        }
    }

    @Test
    fun theSuggestionsSeeAllOpensTheRelevantCreators() {
        signIn("seeall-me@example.com")
        val ben = user("seeall-ben@example.com", "Ben")
        // Ben follows Cleo, and the user follows Ben, so Cleo is reached only through Ben.
        user("seeall-cleo@example.com", "Cleo").also { put("eightsocialapi/v1/citizens/me/follow/$it", "seeall-ben@example.com") }
        put("eightsocialapi/v1/citizens/me/follow/$ben", "seeall-me@example.com")
        val profile = openProfile()
        seeAll(profile)
        app.until({ shown(profile) }) { shown(profile) is RelevantCreatorsFragment }
        // the rule's clock is advanced by hand, which recomposes the list (an earlier test's Choreographer runs no frames)
        app.until({ AppLauncher.visibleTexts(profile) }) { compose.mainClock.advanceTimeByFrame(); withText(profile, "Cleo User") != null }
    }

    /** The code is a white card with the modules cut out (drawn by a Canvas, so with real graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theQrCodeRouteShowsACodeForTheUsersProfileLink() {
        // signIn makes the username from the part before the @ with hyphens removed: qr-me becomes
        // qrme, the handle in the decoded link.
        signIn("qr-me@example.com")
        val main = app.keep(AppLauncher.launch())
        // Opens the profile through the QR code route rather than the bottom bar, and the share
        // screen is expected first.
        val intent = SDKInternal.navigate(NavigateToMeProfileQrCode(), WeakReference(main), NavigationData())!!
        val profile = app.keep(Robolectric.buildActivity(Profile::class.java, intent).setup().get())
        app.until({ shown(profile) }) { shown(profile) is ShareMyProfile }
        val image = app.views(shown(profile)!!.requireView()).filterIsInstance<ImageView>().single { it.id == com.mirerio.profile.R.id.idIVQrcode }
        app.until({ image.drawable }) { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Pixels are copied row by row with a stride of the bitmap's width, giving the ARGB array
        // the luminance source reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // decode throws if no code is found, which fails the test before the text is compared.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("https://share.example/@qrme?share=mobile", text)
        // the whole card fits between the bar and the buttons: its logo and all of its text shown above the buttons
        val screen = shown(profile)!!.requireView()
        // The buttons' top edge in window coordinates; index 1 of the location array is the y
        // value.
        val buttonsTop = IntArray(2).also(screen.findViewById<View>(com.mirerio.profile.R.id.qr_code_buttons_component)::getLocationInWindow)[1]
        val card = screen.findViewById<View>(com.mirerio.profile.R.id.qrcode_component)
        val info = card.findViewById<TextView>(com.mirerio.profile.R.id.info)
        // The info text's laid-out height must fit inside its view minus the padding, so no line
        // is cut off.
        assertTrue(info.layout != null && info.height - info.totalPaddingTop - info.totalPaddingBottom >= info.layout.height)
        for (part in listOf(card.findViewById<View>(com.mirerio.profile.R.id.logo), info))
            // The logo and the info must each have height, and each must end at or above the
            // buttons' top.
            assertTrue(part.height > 0 && IntArray(2).also(part::getLocationInWindow)[1] + part.height <= buttonsTop)
    }

    /**
     * The returned account id is also written into the influencerId preference, which stop puts
     * back afterwards.
     */
    private fun signIn(email: String) = AppGraph.signIn(email, email.substringBefore("@").replace("-", "")).also {
        AppGraph.get<IPreferencesInteractor>().influencerId = it
    }

    /**
     * Every such citizen shares one password and gets the last name shown as "User" in these
     * tests.
     */
    private fun user(email: String, name: String) = TestBackend.createUser(email, "secret-1", name)["id"] as String

    private fun token(email: String) = TestBackend.login(email, "secret-1")["accessToken"] as String

    /**
     * The path is joined to the backend host, and the call is made as the citizen the email logs
     * in.
     */
    private fun put(path: String, email: String) = TestBackend.put("api.backend.example/$path", token(email))

    /** A friend request from one citizen to another, accepted by the other. */
    private fun befriend(fromEmail: String, toId: String, toEmail: String) {
        TestBackend.post("api.backend.example/eightsocialapi/v1/citizens/me/friend-request/$toId", emptyMap(), token(fromEmail))
        // The sender's id is read from the last of the backend's requests, and the approval is
        // made with the receiver's token.
        put("eightsocialapi/v1/citizens/me/approve-friend-request/${TestBackend.backend.follows.friendRequests.values.last().fromId}", toEmail)
    }

    /** Opens the suggestions under the add-person button (a bare clickable icon beside Edit profile and Share profile) and taps their see all. */
    private fun seeAll(profile: Profile) {
        // A node counts as labelled if it or any node beneath it has text or a content
        // description.
        fun labelled(node: SemanticsNode): Boolean = SemanticsProperties.Text in node.config || SemanticsProperties.ContentDescription in node.config || node.children.any(::labelled)
        // Picks the first clickable node in semantics order with no label anywhere beneath it.
        val bareButton = { AppLauncher.semanticsNodes(profile.window.decorView).firstOrNull { SemanticsActions.OnClick in it.config && !labelled(it) } }
        // Each check advances the rule's clock by one frame, so the profile recomposes while the
        // test waits.
        app.until({ AppLauncher.visibleTexts(profile) }) { compose.mainClock.advanceTimeByFrame(); bareButton() != null }
        AppLauncher.click(bareButton()!!)
        click(profile, AppGraph.app.getString(R.string.see_all))
    }

    private fun click(profile: Profile, text: String) {
        // Waits, frame by frame, until a laid-out node shows exactly this text, then clicks it.
        app.until({ AppLauncher.visibleTexts(profile) }) { compose.mainClock.advanceTimeByFrame(); withText(profile, text) != null }
        AppLauncher.click(withText(profile, text)!!)
    }

    /** The drawn Compose node that shows [text], read without the rule's idling (the screen may animate). */
    private fun withText(profile: Profile, text: String) = AppLauncher.semanticsNodes(profile.window.decorView)
        .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { shown -> shown.text == text } == true && !it.boundsInWindow.isEmpty }

    /**
     * Expects exactly one nav host. Its primary navigation fragment is the current destination, or
     * null before one is set.
     */
    private fun shown(profile: Profile): Fragment? = profile.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        .childFragmentManager.primaryNavigationFragment

    /** A view model as the screen's `by ...viewModel()` delegate holds it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> viewModel(owner: Any, type: Class<*>, field: String = "viewModel"): T =
        (type.getDeclaredField("$field\$delegate").apply { isAccessible = true }.get(owner) as Lazy<T>).value

    private fun openProfile() = openProfile(app)

    companion object {
        /** The own profile, opened as the main screen's bottom bar opens it. */
        internal fun openProfile(app: SearchApp): Profile {
            val tree = app.keep(AppLauncher.launch() as SponsorTree)
            // A second of looper time lets the main screen settle before its bottom bar's buttons
            // are enabled by hand.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            SponsorTree.getBindingOf(tree).bottomNavigationBar.enableButtons()
            AppLauncher.tap(tree.findViewById(AppResources.ViewIds.profile_btn))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The profile is built from the intent the main screen started for a result, and is
            // kept by app so stop can close it.
            return app.keep(Robolectric.buildActivity(Profile::class.java, shadowOf(tree).nextStartedActivityForResult.intent).setup().get())
        }

        // Shared by every test; each test uses its own email addresses.
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
