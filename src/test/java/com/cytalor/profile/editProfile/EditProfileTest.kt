/*
 * Drives the profile editor under Robolectric as a user would, against an in-process test backend
 * that is started once for the class and stopped after it. Each test signs a new account in and
 * launches the main screen. It then asks the navigation manager for the edit-profile intent and
 * builds the editor activity from that intent. From there it taps and types, turning the main
 * looper in 100 ms steps until the backend's stored profile and the screen both show the change.
 * Most tests go through editProfile, which also seeds profile fields and tears the screens down in
 * a finally block; the first two tests repeat those steps inline. Every read or write of an
 * account's profile map is made while holding the backend object's lock.
 */
package com.cytalor.profile.editProfile

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppLauncher
import app.start.TestBackend
import com.mirerio.profile.R
import com.selvatec.android.AppGraph
import com.selvatec.android.navigationManager.NavigateToEditProfile
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent
import com.selvatec.android.ui.otpVerification.OtpVerificationScreen
import java.lang.ref.WeakReference
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** Edit profile, opened from the app through the navigation manager: each editor's change reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    /** The clickable Compose tiles in the view, in their order. */
    private fun tiles(view: View?): List<SemanticsNode> =
        view?.let(AppLauncher::semanticsNodes).orEmpty().filter { SemanticsActions.OnClick in it.config }

    /** Signs a new user in, opens edit profile as the app does and runs the steps on it, closing it after. */
    private fun editProfile(email: String, set: Map<String, Any?> = emptyMap(), steps: (EditProfileActivity, MutableMap<String, Any?>) -> Unit) {
        // The returned id is the key to the account's stored profile, a live map that the steps
        // later read to see what the editor saved.
        val me = AppGraph.signIn(email)
        val profile = TestBackend.backend.users.account(me)!!.profile
        // Seeded fields are merged into the stored profile before anything is launched. For
        // example, the birthday tests pass isBirthdayEditable true, and the email test passes
        // isEmailVerified true.
        synchronized(TestBackend.backend) { profile += set }
        val main = AppLauncher.launch()
        // The intent is asserted non-null with !!, and the main activity is passed only behind a
        // weak reference. The editor is built from this intent rather than started by the main
        // screen.
        val intent = SDKInternal.navigate(NavigateToEditProfile(), WeakReference(main), NavigationData())!!
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup()
        try {
            // The gender button being shown is the sign that the editor has loaded the profile;
            // the steps only run after it.
            until { controller.get().findViewById<View>(R.id.btn_edit_gender)?.isShown == true }
            steps(controller.get(), profile)
        } finally {
            // The editor goes down in lifecycle order, then the main screen is finished, and
            // idling the looper runs whatever those teardowns posted before the next test starts.
            controller.pause().stop().destroy()
            main.finish()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Returns null when the key has never been stored, which is what the phone test expects before
     * a right code is entered.
     */
    private fun backend(profile: Map<String, Any?>, key: String) = synchronized(TestBackend.backend) { profile[key] }

    /**
     * Each turn advances the main looper's clock by 100 ms, running every task that falls due, and
     * the check is tried again between turns.
     */
    private fun until(check: () -> Boolean) = AppLauncher.until(turn = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }, check = check)

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within a second of the last one count as repeats
        AppLauncher.tap(view)
    }

    @Test
    fun fullNameAndUsernameEditsReachTheBackendAndOnlyAValidFreeUsernameIsKept() {
        // Another account already holds "takenname", so the backend must refuse that name when it
        // is saved below.
        TestBackend.createUser("edit-taken@mail.example", "secret-1", username = "takenname")
        // The second argument becomes the starting username, and the screen has to show "oldname"
        // before any step runs.
        val me = AppGraph.signIn("edit-profile@mail.example", "oldname")
        val profile = TestBackend.backend.users.account(me)!!.profile
        fun backend(key: String) = synchronized(TestBackend.backend) { profile[key] }
        val main = AppLauncher.launch()
        val intent = SDKInternal.navigate(NavigateToEditProfile(), WeakReference(main), NavigationData())!!
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            // The username label is used as the loaded signal here instead of the gender button.
            until { screen.findViewById<TextView>(R.id.username_tv)?.text.toString() == "oldname" }

            tap(screen.findViewById(R.id.btn_edit_fullname))
            until { screen.findViewById<EditText>(R.id.firstname_et) != null }
            screen.findViewById<EditText>(R.id.firstname_et).setText("Ada")
            screen.findViewById<EditText>(R.id.lastname_et).setText("Lovelace")
            // The two fields are stored as a single name joined by a space, so Ada plus Lovelace
            // reaches the backend as "Ada Lovelace".
            tap(screen.findViewById(R.id.btn_save))
            until { backend("name") == "Ada Lovelace" }
            until { screen.findViewById<TextView>(R.id.full_name_tv)?.text.toString() == "Ada Lovelace" }

            tap(screen.findViewById(R.id.btn_edit_username))
            until { screen.findViewById<EditText>(R.id.username_et) != null }
            val username = screen.findViewById<EditText>(R.id.username_et)
            // A username with a space fails the editor's local check as soon as it is set, with no
            // tap: save is disabled and the sign-up error text is shown.
            username.setText("no spaces")
            assertFalse(screen.findViewById<View>(R.id.btn_save).isEnabled)
            assertEquals(screen.getString(com.welledor.sdk.R.string.error_username_signup), screen.findViewById<TextView>(R.id.error_tv).text.toString())

            // This name passes the local check, so only the backend's answer can reject it. The
            // error text arrives after the save, and the stored username stays "oldname".
            username.setText("takenname")
            tap(screen.findViewById(R.id.btn_save))
            val exists = screen.getString(com.welledor.sdk.R.string.username_exists)
            until { screen.findViewById<TextView>(R.id.error_tv).text.toString() == exists }
            assertEquals("oldname", backend("username"))

            username.setText("newname")
            tap(screen.findViewById(R.id.btn_save))
            // The change is checked twice, first in the backend and then on the label, because the
            // screen updates only after the save answers.
            until { backend("username") == "newname" }
            until { screen.findViewById<TextView>(R.id.username_tv)?.text.toString() == "newname" }
        } finally {
            controller.pause().stop().destroy()
            main.finish()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aGenderPickedIsSavedOnLeavingItsScreen() {
        val me = AppGraph.signIn("edit-gender@mail.example")
        val profile = TestBackend.backend.users.account(me)!!.profile
        val main = AppLauncher.launch()
        val intent = SDKInternal.navigate(NavigateToEditProfile(), WeakReference(main), NavigationData())!!
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            // Written inline, without editProfile, and with no seeded fields.
            until { screen.findViewById<View>(R.id.btn_edit_gender)?.isShown == true }
            tap(screen.findViewById(R.id.btn_edit_gender))
            until { screen.findViewById<View>(R.id.non_binary_option) != null }
            // The gender screen has no save button; the pick is sent when back is tapped.
            tap(screen.findViewById(R.id.non_binary_option))
            tap(screen.findViewById(R.id.btn_back))
            until { synchronized(TestBackend.backend) { profile["gender"] } == "non_binary" }
            // The option disappearing shows the gender screen has closed once the value
            // "non_binary" is stored.
            until { screen.findViewById<View>(R.id.non_binary_option) == null }
        } finally {
            controller.pause().stop().destroy()
            main.finish()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aPersonalStatementIsSavedAndTheEditorCloses() = editProfile("edit-bio@mail.example") { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_personal_statement))
        until { screen.findViewById<EditText>(R.id.personal_statement_et) != null }
        // With the statement still empty, save starts out disabled.
        assertFalse(screen.findViewById<View>(R.id.btn_save).isEnabled)
        screen.findViewById<EditText>(R.id.personal_statement_et).setText("I plant trees")
        tap(screen.findViewById(R.id.btn_save))
        until { backend(profile, "bio") == "I plant trees" }
        until { screen.findViewById<TextView>(R.id.personal_statement_tv)?.text.toString() == "I plant trees" }
    }

    @Test
    fun externalLinksAreAddedOnlyWithATitleAndAValidUrlAndASecondKeepsTheFirst() = editProfile("edit-links@mail.example") { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_external_links))
        until { screen.findViewById<View>(R.id.add_external_link_btn) != null }
        tap(screen.findViewById(R.id.add_external_link_btn))
        until { screen.findViewById<EditText>(R.id.url_et) != null }
        screen.findViewById<EditText>(R.id.link_title_et).setText("Net loft")
        screen.findViewById<EditText>(R.id.url_et).setText("not a link")
        assertFalse(screen.findViewById<View>(R.id.btn_save).isEnabled)
        screen.findViewById<EditText>(R.id.url_et).setText("netloft.example.com")
        assertTrue(screen.findViewById<View>(R.id.btn_save).isEnabled)
        tap(screen.findViewById(R.id.btn_save))
        val first = mapOf("title" to "Net loft", "url" to "http://netloft.example.com")
        until { backend(profile, "externalLinks") == listOf(first) }
        // The link editor closes after a save; its url field going away is the sign.
        until { screen.findViewById<View>(R.id.url_et) == null }

        tap(screen.findViewById(R.id.add_external_link_btn))
        until { screen.findViewById<EditText>(R.id.url_et) != null }
        screen.findViewById<EditText>(R.id.link_title_et).setText("Quay log")
        screen.findViewById<EditText>(R.id.url_et).setText("quaylog.example.com")
        tap(screen.findViewById(R.id.btn_save))
        // The second link is added after the first, and the first is kept unchanged in the stored
        // list.
        until { backend(profile, "externalLinks") == listOf(first, mapOf("title" to "Quay log", "url" to "http://quaylog.example.com")) }
        // The second link is shown in its own title view, which must be both shown and filled.
        until { screen.findViewById<TextView>(R.id.link_two_title)?.let { it.isShown && it.text.toString() == "Quay log" } == true }
    }

    @Test
    fun aLinkTitleWithASpaceTypedAfterItsUrlLeavesTheUrlAsTyped() = editProfile("edit-link-order@mail.example") { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_external_links))
        until { screen.findViewById<View>(R.id.add_external_link_btn) != null }
        tap(screen.findViewById(R.id.add_external_link_btn))
        until { screen.findViewById<EditText>(R.id.url_et) != null }
        // Here the url is typed before the title, the reverse of the previous test.
        screen.findViewById<EditText>(R.id.url_et).setText("netloft.example.com")
        screen.findViewById<EditText>(R.id.link_title_et).setText("Net loft")
        // Setting a title that contains a space must leave the url field exactly as it was typed.
        assertEquals("netloft.example.com", screen.findViewById<EditText>(R.id.url_et).text.toString())
        tap(screen.findViewById(R.id.btn_save))
        until { backend(profile, "externalLinks") == listOf(mapOf("title" to "Net loft", "url" to "http://netloft.example.com")) }
    }

    @Test
    fun aFirstNameRetypedToItsOwnAfterANewLastNameCanBeSaved() = editProfile("edit-name-retyped@mail.example") { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_fullname))
        // The name editor opens with the new account's first name "Test" already filled in.
        until { screen.findViewById<EditText>(R.id.firstname_et)?.text.toString() == "Test" }
        screen.findViewById<EditText>(R.id.lastname_et).setText("Lovelace")
        // The first name is cleared and then retyped to its old value. With the last name changed,
        // save must stay enabled and store "Test Lovelace".
        screen.findViewById<EditText>(R.id.firstname_et).setText("")
        screen.findViewById<EditText>(R.id.firstname_et).setText("Test")
        assertTrue(screen.findViewById<View>(R.id.btn_save).isEnabled)
        tap(screen.findViewById(R.id.btn_save))
        until { backend(profile, "name") == "Test Lovelace" }
    }

    @Test
    fun passionsAndAWavePickedAreSavedOnLeavingTheirScreens() = editProfile("edit-passions@mail.example") { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_passions))
        // Exactly eight clickable passion tiles are waited for, so the indexes below point at
        // fixed tiles.
        until { tiles(screen.findViewById(R.id.passions)).size == 8 }
        AppLauncher.click(tiles(screen.findViewById(R.id.passions))[1]) // climate
        AppLauncher.click(tiles(screen.findViewById(R.id.passions))[5]) // peace
        tap(screen.findViewById(R.id.btn_back))
        // Passions, like gender, are sent on leaving the screen, and they are stored in the order
        // they were picked.
        until { backend(profile, "passions") == listOf("climate", "peace") }

        until { screen.findViewById<View>(R.id.btn_edit_wave)?.isShown == true }
        tap(screen.findViewById(R.id.btn_edit_wave))
        // More than seven tiles must exist so that index 7 is there to click.
        until { tiles(screen.findViewById(R.id.waveList)).size > 7 }
        AppLauncher.click(tiles(screen.findViewById(R.id.waveList))[7]) // the eight
        // This idle runs the pick's pending work without any time limit before back is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        tap(screen.findViewById(R.id.btn_back))
        // The eighth tile is stored as "purple8".
        until { backend(profile, "eightWave") == "purple8" }
        until { screen.findViewById<View>(R.id.waveList) == null }
    }

    /** Types a one-time code into the six code fields of the view and taps its verify button. */
    private fun enterCode(root: View, code: String) {
        // One character goes into each of the six fields in turn. A code shorter than six
        // characters throws an index error, and characters past the sixth are ignored.
        listOf(R.id.code0, R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5)
            .forEachIndexed { i, id -> root.findViewById<EditText>(id).setText(code[i].toString()) }
        tap(root.findViewById(R.id.verify_btn))
    }

    /** The phone editor's country sheet, opened from its country button. */
    private fun countrySheet(screen: EditProfileActivity): View {
        tap(screen.findViewById(R.id.country_code_btn))
        // The sheet is found by its fragment tag. It only counts as open once its view exists.
        until { screen.supportFragmentManager.findFragmentByTag("TorreFenBottomSheet")?.view != null }
        return screen.supportFragmentManager.findFragmentByTag("TorreFenBottomSheet")!!.requireView()
    }

    /**
     * Each call to nextStartedActivityForResult removes one entry from Robolectric's queue. This
     * search therefore uses up every earlier start it passes, and it returns null once the queue
     * is empty.
     */
    private fun otpStarted(screen: EditProfileActivity) = generateSequence { shadowOf(screen).nextStartedActivityForResult }
        .firstOrNull { it.intent.component?.className == OtpVerificationScreen::class.java.name }

    /**
     * Walks up from the view through its parents to the first one that has click listeners. It
     * throws if none has, including when it reaches a parent that is not a View.
     */
    private fun clickable(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }

    @Test
    fun aBirthdayAndWhoSeesItAreSaved() = editProfile("edit-birthday@mail.example", mapOf("isBirthdayEditable" to true)) { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_birthday))
        until { screen.findViewById<EditText>(R.id.days) != null }
        // Day, month and year are typed into separate fields. Typed as 05, 03 and 1990, they are
        // stored as "1990-03-05".
        screen.findViewById<EditText>(R.id.days).setText("05")
        screen.findViewById<EditText>(R.id.months).setText("03")
        screen.findViewById<EditText>(R.id.years).setText("1990")
        // The my-friends line sets who can see the birthday, which is stored as "OnlyFriends".
        tap(screen.findViewById(R.id.myFriendsLine))
        tap(screen.findViewById(R.id.btn_save))
        until { backend(profile, "birthDate") == "1990-03-05" && backend(profile, "birthdayPrivacyPreference") == "OnlyFriends" }
        until { screen.findViewById<View>(R.id.days) == null }
    }

    @Test
    fun aBirthdayCorrectedAfterAnInvalidDayCanBeSaved() = editProfile("edit-birthday-fix@mail.example", mapOf("isBirthdayEditable" to true)) { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_birthday))
        until { screen.findViewById<EditText>(R.id.days) != null }
        screen.findViewById<EditText>(R.id.days).setText("32") // the picker shows its date error
        screen.findViewById<EditText>(R.id.days).setText("05")
        screen.findViewById<EditText>(R.id.months).setText("03")
        screen.findViewById<EditText>(R.id.years).setText("1990")
        tap(screen.findViewById(R.id.myFriendsLine))
        // Once the day is corrected after the error, save must be enabled again.
        assertTrue(screen.findViewById<View>(R.id.btn_save).isEnabled)
        tap(screen.findViewById(R.id.btn_save))
        until { backend(profile, "birthDate") == "1990-03-05" }
    }

    @Test
    fun anEmailIsChangedOnlyToAFreeValidAddressOnceItsCodeComesBack() {
        // Another account already uses this address, so changing the email to it must not get as
        // far as a code.
        TestBackend.createUser("edit-email-taken@mail.example", "secret-1")
        editProfile("edit-email@mail.example", mapOf("isEmailVerified" to true)) { screen, profile ->
            tap(screen.findViewById(R.id.btn_edit_email))
            until { screen.findViewById<EditText>(R.id.email_et) != null }
            val email = screen.findViewById<EditText>(R.id.email_et)
            // The two help texts are compared word for word.
            assertEquals(listOf("Contact us about your email address", "Get in touch"), listOf(R.id.linkText, R.id.blueLinkText).map { screen.findViewById<TextView>(it).text.toString() })
            email.setText("not an email")
            // An invalid address disables send and shows the sign-up email error, without any tap.
            assertFalse(screen.findViewById<View>(R.id.send_email_btn).isEnabled)
            assertEquals(screen.getString(com.welledor.sdk.R.string.sign_up_new_error_email), screen.findViewById<TextView>(R.id.email_error_tv).text.toString())

            email.setText("edit-email-taken@mail.example")
            tap(screen.findViewById(R.id.send_email_btn))
            // Two seconds of looper time give a taken address the chance to start a code screen.
            // The check that none was started also empties the queue.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(null, otpStarted(screen))

            email.setText("edit-email-new@mail.example")
            tap(screen.findViewById(R.id.send_email_btn))
            var started: ShadowActivity.IntentForResult? = null
            // The code screen's start is kept in started; the same search also removes it from the
            // queue.
            until { otpStarted(screen)?.also { started = it } != null }
            val otp = Robolectric.buildActivity(OtpVerificationScreen::class.java, started!!.intent).setup().get()
            // Exactly one pending email code is expected, or single throws. The second element of
            // its pair is the code that gets typed in.
            val code = synchronized(TestBackend.backend) { TestBackend.backend.profileEdits.emailCodes.values.single().second }
            enterCode(otp.window.decorView, code)
            // The code screen is built on its own, so the test waits for it to set RESULT_OK
            // itself.
            until { shadowOf(otp).resultCode == Activity.RESULT_OK }
            // The backend already holds the new address by the time the code screen reports
            // success, before the editor has heard anything.
            assertEquals("edit-email-new@mail.example", backend(profile, "emailAddress"))
            // The code screen's result is handed to the editor by hand, and only after that does
            // the email editor close.
            shadowOf(screen).receiveResult(started!!.intent, Activity.RESULT_OK, null)
            until { screen.findViewById<View>(R.id.email_et) == null }
            otp.finish()
        }
    }

    @Test
    fun aPhoneNumberOfTheCountryPickedIsSetOnlyWithItsRightCode() = editProfile("edit-phone@mail.example") { screen, profile ->
        tap(screen.findViewById(R.id.btn_edit_phone_number))
        until { screen.findViewById<View>(R.id.phone_number_et) != null }
        tap(countrySheet(screen).findViewById(R.id.uk_option))
        // Picking the United Kingdom option sets the prefix shown beside the number to "GB +44".
        until { screen.findViewById<TextView>(R.id.country_code_prefix).text.toString() == "GB +44" }
        screen.findViewById<EditText>(R.id.phone_number_et).setText("7700900123")
        tap(screen.findViewById(R.id.verify_btn))
        until { screen.findViewById<View>(R.id.code0) != null }
        // Exactly one pending phone code is expected, and the second element of its pair is the
        // code.
        val code = synchronized(TestBackend.backend) { TestBackend.backend.profileEdits.phoneCodes.values.single().second }

        // Builds a wrong code by raising every digit by one, modulo 10. For example, 123459
        // becomes 234560, so every digit differs from the real code.
        enterCode(screen.window.decorView, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After a wrong code no number is stored and the code fields are still on screen.
        assertEquals(null, backend(profile, "phoneNumber"))
        assertTrue(screen.findViewById<View>(R.id.code0) != null)

        enterCode(screen.window.decorView, code)
        until { (backend(profile, "phoneNumber") as? Map<*, *>)?.get("number") == "7700900123" }
        // The country code is stored separately from the number, as "44" without a plus sign.
        assertEquals("44", (backend(profile, "phoneNumber") as Map<*, *>)["countryCode"])
        until { screen.findViewById<View>(R.id.code0) == null }
    }

    @Test
    fun theCountryPickerListsTheBackendsCountriesAndSetsThePickedOnesCode() = editProfile("edit-country@mail.example") { screen, _ ->
        tap(screen.findViewById(R.id.btn_edit_phone_number))
        until { screen.findViewById<TextView>(R.id.country_code_prefix)?.text.toString() == "GB +44" } // the countries loaded
        val sheet = countrySheet(screen)
        val list = sheet.findViewById<RecyclerView>(R.id.phone_countries_view)
        until { (list.adapter?.itemCount ?: 0) > 0 }
        // Setting the search text filters the list. Only the rows attached to the RecyclerView are
        // searched, and any name that starts with Germany counts.
        sheet.findViewById<SearchBarComponent>(R.id.searchBarCountries).text = "Germany"
        val germany = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.countryName) }.firstOrNull { it.text.startsWith("Germany") } }
        until { germany() != null }
        tap(clickable(germany()!!))
        until { screen.findViewById<TextView>(R.id.country_code_prefix).text.toString() == "DE +49" }
        // Picking a country closes the sheet as well as setting "DE +49".
        until { screen.supportFragmentManager.findFragmentByTag("TorreFenBottomSheet") == null }
    }

    @Test
    fun aSongPickedFromThePopularSongsBecomesTheAnthem() {
        // The song is added to the backend before the editor opens. The first row of the list must
        // then be this song.
        TestBackend.backend.music.addSong("Ocean Song", "The Waves", "pop", "rock", "https://audio.example/ocean.mp3")
        editProfile("edit-anthem@mail.example") { screen, profile ->
            tap(screen.findViewById(R.id.btn_edit_anthem))
            until { (screen.findViewById<RecyclerView>(R.id.songs_rv)?.childCount ?: 0) > 0 }
            val song = screen.findViewById<RecyclerView>(R.id.songs_rv).getChildAt(0).findViewById<TextView>(R.id.anthem_title_tv)
            assertEquals("Ocean Song", song.text.toString())
            tap(clickable(song))
            // Tapping a row saves it at once, with no save button; the stored anthem is a map read
            // here by its title.
            until { (backend(profile, "anthem") as? Map<*, *>)?.get("title") == "Ocean Song" }
            until { screen.findViewById<View>(R.id.songs_rv) == null }
        }
    }

    companion object {
        /**
         * One backend serves every test in the class; each test uses its own email addresses.
         */
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
