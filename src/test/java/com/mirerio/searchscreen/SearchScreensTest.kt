/*
 * Search and discovery, opened from the intents that the navigation manager builds, against the
 * backend stand-in.
 */
package com.mirerio.searchscreen

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.start.TestBackend
import com.mirerio.searchscreen.hashtagFeed.HashTagFeedActivity
import com.mirerio.searchscreen.hashtagFeed.HashTagFeedViewModel
import com.selvatec.android.AppGraph
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToHashtagSpecific
import com.selvatec.android.sdk.internal.SDKInternal
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    private fun until(check: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen never reached the expected state")
    }

    @Test
    fun hashtagFeedShowsThePostsAndFlowsOfItsHashtag() {
        AppGraph.signIn("tags@mail.example")
        val cats = runBlocking { AppGraph.publish("sunny #cats") }
        runBlocking { AppGraph.publish("rainy #dogs") }
        val token = AppGraph.get<IPreferencesInteractor>().sessionToken
        for (text in listOf("purring #cats", "barking #dogs"))
            TestBackend.post("api.backend.example/eightflowsapi/v1/flow/top-level", mapOf("text" to text), token)

        ShadowChoreographer.setPaused(true) // the loading indicators animate without end: frames only as the clock moves
        val intent = SDKInternal.navigate(NavigationToHashtagSpecific(), WeakReference(AppGraph.app), NavigationData(hashtag = "cats"))
        val activity = Robolectric.buildActivity(HashTagFeedActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[HashTagFeedViewModel::class.java]
        until {
            viewModel.hashtagState.stateCurrentValue.itemsList.isNotEmpty() &&
                viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.isNotEmpty()
        }
        assertEquals(listOf(cats), viewModel.hashtagState.stateCurrentValue.itemsList.map { it.id })
        assertEquals(listOf("purring #cats"), viewModel.ralreRixStateWrapper.stateCurrentValue.itemsFlowFeed.map { it.content.text })
    }

    @Test
    fun hashtagFeedLoadsItsNextPageWithTheContinuationToken() {
        AppGraph.signIn("pages@mail.example")
        val posts = runBlocking { (1..31).map { AppGraph.publish("post $it #pages") } }.reversed()
        ShadowChoreographer.setPaused(true)
        val intent = SDKInternal.navigate(NavigationToHashtagSpecific(), WeakReference(AppGraph.app), NavigationData(hashtag = "pages"))
        val activity = Robolectric.buildActivity(HashTagFeedActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[HashTagFeedViewModel::class.java]
        val shown = { viewModel.hashtagState.stateCurrentValue.itemsList.map { it.id } }
        until { shown().isNotEmpty() }
        assertEquals(posts.take(30), shown())
        viewModel.scrolledToBothItemsEnd()
        until { shown().size > 30 }
        assertEquals(posts, shown())
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
