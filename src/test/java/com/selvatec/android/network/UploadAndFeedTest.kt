/*
 * Sends media through the uploader to the test backend's media store and to a storage client that
 * fails. It also checks decoding of a file that is not an image, and restarts the app to see the
 * feed prefetch reach the feed DAO. All tests share one three-byte temp file, which is no image of
 * any kind. The prefetch test depends on order: WorkManager is replaced and Koin stopped before
 * the application's onCreate runs again. online() is applied again on every wait turn, so the
 * work's network constraint can be met.
 */
package com.selvatec.android.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.start.AppLauncher
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.daos.normalFeed.FeedDomainDao
import com.selvatec.android.network.media.MediaUploaderImpl
import com.selvatec.android.utils.MediaUtils
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.HttpException
import retrofit2.Response

/** Media through the uploader's presigned URLs, and the feed prefetch worker filling the database. */
@RunWith(RobolectricTestRunner::class)
class UploadAndFeedTest {
    /**
     * Three bytes with a .jpg name are enough for the upload's byte-for-byte comparison, while
     * decoding them as an image must fail.
     */
    private val picture = File.createTempFile("picture", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

    @Test
    fun aProfilePictureGoesUpThroughItsPresignedUrl() = runBlocking {
        AppGraph.signIn("picture@example.com")

        val profile = Interactors.mediaUploader.uploadProfilePicture(picture).first()!!
        // The backend's stored file is looked up by the avatar URL returned in the profile, and
        // its bytes must equal the file's.
        assertArrayEquals(picture.readBytes(), TestBackend.backend.media.file(profile.avatarUrl!!)!!.bytes)
    }

    @Test
    fun aProfilePictureWithNoUploadUrlEndsInTheServersError() = runBlocking {
        AppGraph.signIn("full@example.com")
        // A capacity of zero leaves the backend no upload URL to hand out. The 507 it answers with
        // must reach the caller as an HttpException.
        TestBackend.backend.media.capacity = 0
        try {
            val error = runCatching { Interactors.mediaUploader.uploadProfilePicture(picture).first() }.exceptionOrNull()
            assertEquals(507, (error as? HttpException)?.code())
        } finally {
            // Restored in finally, so a failed assertion does not leave the shared backend full
            // for the other tests.
            TestBackend.backend.media.capacity = Long.MAX_VALUE
        }
    }

    @Test
    fun aProfilePictureTheStorageRefusesEndsInItsError() = runBlocking {
        AppGraph.signIn("refused@example.com")
        // Delegates every call to the real media client except the upload to the presigned URL,
        // which answers 403 with an empty body.
        val storage = object : MediaApiClient by Interactors.api.mediaApiClient {
            override suspend fun uploadMediaFlow(preSignedUrl: String, image: RequestBody) =
                Response.error<Unit>(403, "".toResponseBody())
        }
        // Built directly rather than taken from Interactors, so that it uses the failing storage
        // client.
        val uploader = MediaUploaderImpl(Interactors.api.userApiClient, storage)
        val error = runCatching { uploader.uploadProfilePicture(picture).first() }.exceptionOrNull()
        assertEquals(403, (error as? HttpException)?.code())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFileThatIsNoImageDecodesToNoBitmap() {
        // Native graphics mode is set on this test so that decoding runs through real bitmap code;
        // the three bytes are no image, so no bitmap comes back.
        assertNull(MediaUtils.getDownscaledBitmap(picture, false))
    }

    @Test
    fun theStartOfASignedInAppPrefetchesTheFeedPage() = runBlocking {
        AppGraph.signIn("feed@example.com")
        // Published before the restart so the prefetch has a post to fetch; its id and caption
        // make up the expected row.
        val id = AppGraph.publish("hello")

        // The app starts again, signed in. WorkManager is set up once a process (androidx.startup keeps the
        // first test's app), so this app gets its own before it starts.
        WorkManagerImpl.setDelegate(WorkManagerImpl(AppGraph.app, Configuration.Builder().build()))
        // Stopped so the second onCreate can start Koin again, since starting a context that is
        // already running fails.
        stopKoin()
        AppGraph.app.onCreate()
        val feed = AppGraph.get<FeedDomainDao>().getAllFeed()
        // Each turn applies the network state again and drains the main looper. Each check blocks
        // for the DAO flow's current value until a row appears.
        AppLauncher.until(turn = { online(); shadowOf(Looper.getMainLooper()).idle() }) { runBlocking { feed.first() }.isNotEmpty() }
        // Exactly one row is expected: the post published above.
        assertEquals(listOf(id to "hello"), feed.first().map { it.id to it.caption })
    }

    /** The device's network is up (Robolectric's starts without capabilities): the work's network constraint is met. */
    private fun online() {
        val connectivity = AppGraph.app.getSystemService(ConnectivityManager::class.java)
        // INTERNET and VALIDATED together with a Wi-Fi transport describe a connected network.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Callbacks already registered are also told of the change directly, with the same network
        // and capabilities.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
    }

    /**
     * Starts the test backend before the class and stops it after, so the accounts and media it
     * holds are shared by all of these tests.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
