package com.selvatec.features

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import app.start.TestBackend
import com.mirerio.app.navigationImpl.NavigateToSinglePostImplementation
import com.selvatec.android.AppGraph
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.CreatorsContentBody
import com.selvatec.android.data.InfluencerOriginalFileNameRequestContent
import com.selvatec.features.singlePostView.ASinglePost
import com.selvatec.features.singlePostView.SinglePostViewModel
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The single post screen, opened by the intent the navigation manager builds. */
@RunWith(RobolectricTestRunner::class)
class SinglePostAndFlowTest {

    @Test
    fun aPostOpensByItsIdFromTheNavigationManagersIntent() {
        AppGraph.signIn("single@example.com")
        val id = publish("my caption")
        val intent = NavigateToSinglePostImplementation()(WeakReference<Context>(AppGraph.app), id, false, "", "", false)!!
        ActivityScenario.launch<ASinglePost>(intent).use { scenario ->
            lateinit var viewModel: SinglePostViewModel
            scenario.onActivity { viewModel = it.viewModel() }
            waitFor { viewModel.state.value.singlePost != null }
            assertEquals(id to "my caption", viewModel.state.value.singlePost!!.let { it.id to it.caption })
        }
    }

    companion object {
        private val picture = File.createTempFile("picture", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        /** A published image post of the signed-in user, made through the app's uploader. */
        fun publish(caption: String): String = runBlocking {
            val uploader = Interactors.mediaUploader
            val id = uploader.getCreatorsContent(CreatorsContentBody("image", null, caption, "public")).creatorsContentId
            val url = uploader.getImagePresignedUrl(id, picture.name, InfluencerOriginalFileNameRequestContent("1", "1", "1")).preSignedUrl
            uploader.uploadFile(picture, url) {}
            uploader.markContentComplete(id)
            id
        }

        /** The screen's view model, as its `by viewModel()` delegate holds it. */
        @Suppress("UNCHECKED_CAST")
        fun <T> Any.viewModel(name: String = "viewModel"): T =
            (javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(this) as Lazy<T>).value

        fun waitFor(condition: () -> Boolean) {
            repeat(200) {
                if (condition()) return
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(25)
            }
            check(condition()) { "timed out at " + Throwable().stackTrace[1] }
        }

        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
