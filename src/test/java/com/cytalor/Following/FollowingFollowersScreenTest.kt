package com.cytalor.Following

import android.os.Looper
import app.start.AppLauncher
import app.start.TestBackend
import com.selvatec.android.AppGraph
import com.selvatec.android.di.friendActionsModule
import com.selvatec.android.app.repositories.otherProfileActions.IOtherProfileActionsRepo
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The user's following/followers screen, opened from the started app as the profile opens it. */
@RunWith(RobolectricTestRunner::class)
class FollowingFollowersScreenTest {

    @Test
    fun theFollowingTabListsACitizenTheUserFollows() {
        val me = AppGraph.signIn("lists@example.com", "lister")
        val ben = TestBackend.createUser("benlisted@example.com", "secret-1", "Benedict", "Listed", "benlisted")["id"] as String
        runBlocking { AppGraph.get<IOtherProfileActionsRepo>().followCoroutine(ben) }
        val main = AppLauncher.launch()
        loadKoinModules(friendActionsModule) // the profile that opens the screen has loaded them
        val screen = Robolectric.buildActivity(FollowingFollowersScreen::class.java,
            FollowingFollowersScreen.buildIntent(me, 0, false, true, "lister", main)).setup()
        var texts = emptyList<String>()
        repeat(100) {
            texts = AppLauncher.visibleTexts(screen.get())
            if (texts.none { "Benedict" in it }) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        }
        assertTrue(texts.toString(), texts.any { "Benedict" in it })
        screen.pause().stop().destroy()
        unloadKoinModules(friendActionsModule)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { TestBackend.start() }
        @JvmStatic @AfterClass fun stopBackend() = TestBackend.stop()
    }
}
