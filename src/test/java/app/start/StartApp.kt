/*
 * The start command (not a test: surefire runs it only when asked for):
 *
 *     mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlink=<url>]
 *
 * Starts the backend stand-in and points the app at it, starts the app the way Android does
 * (AppLauncher), then prints the activity that ends up showing, its visible texts and the path of
 * a screenshot under build/app/target/start/. A failing start prints its exception and fails.
 */
package app.start

import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val link = System.getProperty("link")?.ifBlank { null }
        println("backend stand-in: ${TestBackend.url}" + (link?.let { ", link: $it" } ?: ""))
        try {
            val activity = AppLauncher.launch(link)
            println("showing: ${activity.javaClass.name}")
            AppLauncher.visibleTexts(activity).forEach { println("  text: $it") }
            val png = AppLauncher.screenshot(activity, File("target/start/${activity.javaClass.simpleName}.png"))
            println("screenshot: $png")
        } catch (e: Throwable) {
            println("the app failed to start:")
            e.printStackTrace(System.out)
            throw e
        }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = TestBackend.stop()
    }
}
