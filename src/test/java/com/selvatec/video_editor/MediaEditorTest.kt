/*
 * Runs the media editor end to end under Robolectric, as the upload picker reaches it through the
 * navigation manager. openEditor builds MediaEditorActivity from a navigation intent and then
 * builds the EditorActivity it starts for a result. Each test passes the editor's result back
 * through receiveResult and reads the host's own result.
 */
package com.selvatec.video_editor

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.start.AppLauncher
import app.start.ComposeUiDispatcherRule
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.navigationManager.NavigateToImageEditor
import com.selvatec.android.navigationManager.NavigateToVideoEditor
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.UploadMediaPicker
import java.lang.ref.WeakReference
import java.time.Duration
import ly.img.android.pesdk.ui.activity.EditorActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media editor, as the upload picker opens it through the navigation manager, and its audio picker. */
@RunWith(RobolectricTestRunner::class)
class MediaEditorTest {
    /**
     * Lower order is the outer rule, so this one is set up before and torn down after the Compose
     * rule.
     */
    @get:Rule(order = 0) val uiDispatcher = ComposeUiDispatcherRule()

    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Runs the main looper's tasks due within millis of its clock; with the default 0 only tasks
     * already due run.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Opens the editor on the media and returns the editor screen it starts, and its start request. */
    private fun openEditor(uri: String, image: Boolean): Triple<MediaEditorActivity, EditorActivity, android.content.Intent> {
        val screen = if (image) NavigateToImageEditor() else NavigateToVideoEditor()
        // The media uri travels as navigation data in the intent that the host is built from.
        val intent = SDKInternal.navigate(screen, WeakReference(AppGraph.app), NavigationData(uri))
        val host = Robolectric.buildActivity(MediaEditorActivity::class.java, intent).setup().get()
        // Fails with a null dereference if the host started nothing for a result.
        val started = shadowOf(host).nextStartedActivityForResult.intent
        // The start request is returned too, since the result must be handed back against that
        // same intent.
        return Triple(host, Robolectric.buildActivity(EditorActivity::class.java, started).setup().get(), started)
    }

    private fun finish(host: MediaEditorActivity, editor: EditorActivity, started: android.content.Intent) {
        AppLauncher.tap(editor.findViewById<View>(EditorActivity.DONE))
        shadowOf(host).receiveResult(started, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
    }

    @Test
    fun theEditedPhotoComesBackToThePicker() {
        val (host, editor, started) = openEditor("file:///data/photo.jpg", image = true)
        finish(host, editor, started)

        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        val result = shadowOf(host).resultIntent
        // Without edits, the picker gets back the same uri it opened.
        assertEquals("file:///data/photo.jpg", result.getStringExtra(UploadMediaPicker.VIDEO_EDITOR_RESULT_URI))
        // The default false means this passes only if the extra is set to true.
        assertTrue(result.getBooleanExtra(UploadMediaPicker.VIDEO_EDITOR_RESULT_IS_IMAGE, false))
    }

    @Test
    fun aSongPickedByCategoryIsLaidUnderTheVideo() {
        AppGraph.signIn("music@example.com")
        // Two songs in different categories: picking Chill must list Sunrise and, as checked
        // below, not Thunder.
        TestBackend.backend.music.addSong("Sunrise", "The Band", "Chill", "Pop", "https://media.example/files/s/sunrise.mp3")
        TestBackend.backend.music.addSong("Thunder", "Loud", "Workout", "Rock", "https://media.example/files/s/thunder.mp3")
        val (host, editor, started) = openEditor("file:///data/clip.mp4", image = false)

        val audioButton = ArrayList<View>()
        // The audio control is found by its label text; single() fails if none or more than one
        // view carries it.
        editor.window.decorView.findViewsWithText(audioButton, AppGraph.app.getString(R.string.soundstripe), View.FIND_VIEWS_WITH_TEXT)
        AppLauncher.tap(audioButton.single())
        val frame = { compose.mainClock.advanceTimeByFrame() } // what compose.waitUntil does between its checks
        // Each turn runs one Compose frame, then the check lets 50 ms of looper time pass before
        // counting nodes.
        AppLauncher.until(turn = frame) { idle(50); compose.onAllNodesWithTextCount("Chill") > 0 }
        AppLauncher.click(compose.onNodeWithText("Chill").fetchSemanticsNode())
        AppLauncher.until(turn = frame) { idle(50); compose.onAllNodesWithTextCount("Sunrise") > 0 }
        assertEquals(0, compose.onAllNodesWithTextCount("Thunder"))
        AppLauncher.click(compose.onNodeWithText("Sunrise").fetchSemanticsNode())
        // Polls until the editor's state holds an audio track, which the next line then
        // dereferences.
        AppLauncher.until(turn = frame) { idle(50); editor.stateHandler.audioTrack != null }
        assertEquals("https://media.example/files/s/sunrise.mp3", editor.stateHandler.audioTrack!!.audioSource.uri.toString())

        AppLauncher.tap(editor.findViewById<View>(EditorActivity.DONE)) // accepts the audio panel
        finish(host, editor, started)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        // Default true makes this pass only when the host marks the result as not an image.
        assertFalse(shadowOf(host).resultIntent.getBooleanExtra(UploadMediaPicker.VIDEO_EDITOR_RESULT_IS_IMAGE, true))
    }

    @Test
    fun aCancelledEditReportsTheCancellation() {
        val (host, editor, started) = openEditor("file:///data/photo.jpg", image = true)
        editor.onBackPressedDispatcher.onBackPressed()
        shadowOf(host).receiveResult(started, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).resultCode)
        assertEquals("Edit was cancelled", shadowOf(host).resultIntent.getStringExtra(UploadMediaPicker.VIDEO_EDITOR_RESULT_ERROR))
    }

    /**
     * Counts matching nodes instead of fetching one, so a missing text gives 0 and can be polled
     * or asserted absent.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    companion object {
        /**
         * JUnit 4 class-level hooks must be static, hence JvmStatic; the backend runs once for all
         * tests in the class.
         */
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
