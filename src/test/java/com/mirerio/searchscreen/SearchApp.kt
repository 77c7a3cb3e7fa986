/*
 * The search screen as the main screen's search button opens it, for the search tests: the app's
 * start, the screen in the navigation host and its search field, a wait on the main looper, and
 * stop(), which ends the screens and work that were started so that no request outlives a test.
 */
package com.mirerio.searchscreen

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import app.start.AppLauncher
import com.selvatec.android.AppGraph
import com.selvatec.android.ui.components.newButtons.components.SearchBarComponent
import com.selvatec.stage.SponsorTree
import com.welledor.sdk.AppResources
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

internal class SearchApp {

    private val started = mutableListOf<Activity>()

    fun until(shown: () -> Any? = { null }, check: () -> Boolean) {
        val turn = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)) }
        turn() // a turn before the first check
        AppLauncher.until(shown, turn, check)
    }

    /** The search screen as the main screen's search button opens it. */
    fun openSearch(): FeedSearchActivity {
        val tree = (AppLauncher.launch() as SponsorTree).also(started::add)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        SponsorTree.getBindingOf(tree).bottomNavigationBar.enableButtons()
        AppLauncher.tap(tree.findViewById<View>(AppResources.ViewIds.search_btn))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val intent = shadowOf(tree).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(FeedSearchActivity::class.java, intent).setup().get().also(started::add)
    }

    /** An activity that stop() ends too. */
    fun <T : Activity> keep(activity: T): T = activity.also(started::add)

    fun stop() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        started.reversed().forEach { activity ->
            activity.finish()
            instrumentation.callActivityOnPause(activity)
            instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
        }
        started.clear()
        WorkManager.getInstance(AppGraph.app).cancelAllWork()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    fun host(activity: FeedSearchActivity) = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    /** The views of the screen showing in the navigation host. */
    fun shown(activity: FeedSearchActivity) = views(host(activity).childFragmentManager.primaryNavigationFragment!!.requireView())

    /** The search field of the screen showing in the navigation host. */
    fun searchField(activity: FeedSearchActivity): EditText =
        views(shown(activity).filterIsInstance<SearchBarComponent>().first()).filterIsInstance<EditText>().single()

    fun destination(activity: FeedSearchActivity) = host(activity).navController.currentDestination?.id
}
