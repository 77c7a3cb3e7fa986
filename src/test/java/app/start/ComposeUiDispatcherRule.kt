package app.start

import android.os.Handler
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.junit.rules.ExternalResource

/**
 * Compose applies state written outside a composition through its UI dispatcher, which takes its
 * turns on the main looper. Robolectric empties the looper between tests: a test that ends with that
 * turn still queued (an endless animation keeps one queued) leaves the dispatcher marked as
 * scheduled, so it never runs again and Compose never gets idle. Before a test, its turn is queued
 * anew. Order it before the Compose test rule.
 */
class ComposeUiDispatcherRule : ExternalResource() {
    override fun before() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        fun field(name: String) = dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        (field("handler") as Handler).post(field("dispatchCallback") as Runnable)
    }
}
