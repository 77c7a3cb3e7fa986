package app.start

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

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

    companion object {
        /** Runs one Compose frame by hand (the dispatcher's Choreographer may be an earlier test's), then the main looper. */
        fun frame() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
            (dispatcher.javaClass.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
