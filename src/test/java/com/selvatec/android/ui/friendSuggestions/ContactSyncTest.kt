/*
 * Contact sync from the notifications screen's contacts banner, opened from the main screen's bell:
 * the sync asks for the contacts permission, ContactsUploadWorker uploads the phone's contacts and
 * the citizens among them come back as suggestions for that reason.
 */
package com.selvatec.android.ui.friendSuggestions

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import app.start.AppLauncher
import app.start.TestBackend
import com.mirerio.searchscreen.SearchApp
import com.selvatec.android.AppGraph
import com.selvatec.android.app.Interactors
import com.selvatec.android.commonEnums.StickyBannerStatus
import com.selvatec.android.data.SuggestionType
import com.selvatec.features.notifications.Notifications
import com.selvatec.stage.SponsorTree
import com.welledor.sdk.AppResources
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/**
 * Runs under Robolectric; the companion starts TestBackend once before the first test of the class
 * and stops it after the last.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSyncTest {

    /** The phone's address book: a name and a number a row. */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns all rows, whatever the URI, selection, arguments or sort order. The
         * cursor's columns are the caller's projection, and each row carries two values, name then
         * number. So the projection must name exactly two columns in that order, or addRow throws.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply { rows.forEach { addRow(arrayOf(it.first, it.second)) } }
        /**
         * The provider is read-only: inserts give nothing back, and deletes and updates report
         * zero rows changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * Cara's profile number, set in the test, has these digits without the space, and she is
         * expected back as a contacts suggestion. The plumber matches no account. The upload is
         * compared with this list as it stands, with its quotes, space and order.
         */
        companion object { val rows = listOf("Cara \"CC\" Cole" to "07700 900123", "Plumber" to "555 0100") }
    }

    /**
     * Each call builds a new SearchApp to run the wait; shown defaults to a lambda that gives
     * null.
     */
    private fun until(shown: () -> Any? = { null }, check: () -> Boolean) = SearchApp().until(shown, check)

    /**
     * Walks depth-first, each view before its children and the children in index order. A group
     * holding two plain views gives the group, then child 0, then child 1; a view that is not a
     * ViewGroup gives only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theBannersSyncAsksThePermissionUploadsTheContactsAndSuggestsTheCitizensAmongThem() {
        // Only Cara gets a phone number, matching the first contact. Dan has none, so he is still
        // suggested, but with no reason. The !! fails the test if the account is missing.
        val cara = TestBackend.createUser("cara@contacts.example", "secret-1", "Cara", "Cole")["id"] as String
        TestBackend.backend.users.account(cara)!!.profile["phoneNumber"] = mapOf("countryCode" to "+44", "number" to "07700900123")
        val dan = TestBackend.createUser("dan@contacts.example", "secret-1", "Dan", "Dale")["id"] as String
        val me = AppGraph.signIn("syncer@contacts.example")
        // From here on, queries to the contacts authority reach PhoneContacts; this has to happen
        // before the sync reads the address book.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, PhoneContacts())
        Interactors.requestsCachePreferences.setStickyBannerStatus(StickyBannerStatus.None) // as a sign-up leaves it

        val tree = AppLauncher.launch() as SponsorTree
        AppLauncher.tap(tree.bottomBar.findViewById(AppResources.ViewIds.notifications_btn))
        // Under Robolectric the bell only records a start intent, so the Notifications activity is
        // built from that intent and taken through create, start and resume by setup.
        val activity = Robolectric.buildActivity(Notifications::class.java, shadowOf(AppGraph.app).nextStartedActivity).setup().get()
        try {
            // Rescans the whole window on every call, so a button added after the screen loads is
            // still found; isShown also needs every ancestor to be visible.
            val sync = { views(activity.window.decorView).firstOrNull { it.id == AppResources.ViewIds.sync_btn && it.isShown } }
            until({ AppLauncher.visibleTexts(activity) }) { sync() != null }
            AppLauncher.tap(sync()!!)
            // singleOrNull gives null for zero sheets or for more than one, so the button lookups
            // stay null until exactly one permission sheet is attached and has a view.
            val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<ContactsPermissionBottomSheet>().singleOrNull() }
            val continueButton = { sheet()?.view?.findViewById<View>(AppResources.ViewIds.continue_btn) }
            until({ continueButton()?.let { "${it.width}x${it.height}, laid out: ${it.isLaidOut}" } }) { continueButton()?.isLaidOut == true }
            AppLauncher.tap(continueButton()!!)

            // the system's dialog: the user allows reading the contacts
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())
            // Robolectric shows no dialog. The grant is recorded on the application first, so any
            // permission check made inside the callback already sees it. The result is then
            // delivered by hand, with the activity's own request code.
            shadowOf(AppGraph.app).grantPermissions(Manifest.permission.READ_CONTACTS)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

            val uploaded = { TestBackend.backend.contacts.of(me).map { it.name to it.number } }
            // The upload runs in the background, so the test waits for both rows before comparing
            // them, in order, with the provider's rows.
            until(uploaded) { uploaded().size == 2 }
            assertEquals(PhoneContacts.rows, uploaded())
            until({ TestBackend.backend.users.account(me)!!.profile }) {
                TestBackend.backend.users.account(me)!!.profile["contactSyncingPreference"] == "Enabled"
            }

            val suggestions = ViewModelProvider(activity)[FriendsSuggestionViewModel::class.java]
            suggestions.refreshSuggested() // from the first page past the cache, as the list reloads after a dismissal
            // Maps each suggested id to its reason; for a repeated id, associate keeps the last
            // entry.
            val reasons = { suggestions.state.stateCurrentValue.contactsList.associate { it.id to it.suggestionType } }
            until(reasons) { reasons()[cara] == SuggestionType.Contacts }
            // Map equality needs a key for Dan: if Dan is absent, this assertion fails instead of
            // reading his reason as null. So he must be listed, with no reason.
            assertEquals(mapOf(cara to SuggestionType.Contacts, dan to null), reasons().filterKeys { it == cara || it == dan })
        } finally {
            Interactors.requestsCachePreferences.clearData() // a JVM-wide static: later apps would show the banner
            activity.finish()
            tree.finish()
            // Cancels any upload work still queued so that it cannot run into a later test, then
            // idles the main looper to run what finishing the activities posted.
            WorkManager.getInstance(AppGraph.app).cancelAllWork()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
