/*
 * Launches the app under Robolectric the way Android does: Robolectric has already created the
 * manifest's Application; then the manifest's MAIN/LAUNCHER intent (with a link as its data, if
 * given) starts the launcher activity, and each activity it starts in turn is started too, until
 * one settles without starting another. Also reads what the shown activity displays and draws it
 * into a PNG.
 */
package app.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.selvatec.android.network.socket.WebSocketClient
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

object AppLauncher {
    /**
     * Starts the launcher (with the extras a tapped push adds, if given) and follows the activities
     * it starts; returns the one that ends up showing.
     */
    fun launch(link: String? = null, maxSteps: Int = 20, extras: Bundle? = null): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("The manifest declares no MAIN/LAUNCHER activity")
        link?.let { intent.data = Uri.parse(it) }
        extras?.let(intent::putExtras)
        asOnADevice(app)
        TestBackend.sockets += GlobalContext.get().get<WebSocketClient>()
        var current = open(app, intent)
        repeat(maxSteps) {
            val next = settle(app) ?: return current.get()
            val previous = current
            if (!previous.get().isFinishing) previous.pause().stop()
            current = open(app, next)
            if (previous.get().isFinishing) previous.destroy()
        }
        error("The app was still starting activities after $maxSteps")
    }

    /**
     * What Android gives the app and Robolectric leaves out: WorkManager set up for this Application
     * (androidx.startup keeps the first one of the JVM), and a network that is up (work that needs
     * one waits for it: the stage feed shows its loading shimmer until the prefetch worker has run).
     */
    private fun asOnADevice(app: Application) {
        // The display draws a frame at each tick of the clock (Robolectric's default draws the next
        // one at once, so an endless animation, such as a feed's loading shimmer, never lets the
        // main looper idle).
        ShadowChoreographer.setPaused(true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        // Android tells each network callback, on its own thread, of the network that is up.
        thread(isDaemon = true) {
            val told = HashSet<ConnectivityManager.NetworkCallback>()
            while (ApplicationProvider.getApplicationContext<Application>() === app) {
                runCatching { shadowOf(connectivity).networkCallbacks.toList() }.getOrDefault(emptyList())
                    .filter(told::add).forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
                Thread.sleep(50)
            }
        }
    }

    /**
     * Lets the app settle for about five seconds of its clock (the onboarding intro's length; and
     * some real time, for its background threads): the next activity it starts meanwhile, or null.
     */
    private fun settle(app: Application): Intent? {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // a permission request shows the system's dialog over the app, not an activity of it
            shadowOf(app).nextStartedActivity?.takeIf { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun open(app: Application, intent: Intent): ActivityController<out Activity> {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("No activity handles $intent")
        val controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).create()
        if (controller.get().isFinishing) return controller
        return controller.start().postCreate(null).resume().visible()
    }

    /**
     * Waits for what a person waits for: runs [turn] (by default 25 ms of the main looper's clock) until
     * [check] holds, sleeping a few ms between turns so the app's background threads and the backend
     * stand-in get the CPU. A passing test returns as soon as the check holds; the two minutes of real
     * time are only a safety net for a failing one (a busy machine may take many times a quiet one's
     * time), which then fails showing [what].
     */
    fun until(what: () -> Any? = { null }, turn: () -> Unit = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)) }, check: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofMinutes(2).toNanos()
        while (!check()) {
            if (System.nanoTime() > end) throw AssertionError("the app never reached the expected state: ${what()}")
            Thread.sleep(10)
            turn()
        }
    }

    /** The texts a person sees: shown TextViews (their hint when empty) and Compose text. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun compose(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach(::compose)
        }
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is ViewRootForTest) compose(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is TextView) (view.text?.ifBlank { null } ?: view.hint?.ifBlank { null })?.let { texts += it.toString() }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts.filter { it.isNotBlank() }
    }

    /** Every Compose semantics node under [root] (shown or not). */
    fun semanticsNodes(root: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return views(root).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The first Compose node under [root] (shown or not) that shows [text]. */
    fun nodeWithText(root: View, text: String): SemanticsNode? =
        semanticsNodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { shown -> shown.text == text } == true }

    /**
     * Taps [node] as a person does: through its nearest clickable ancestor (or itself). The node
     * must lie in the window with a size, else the test fails.
     */
    fun click(node: SemanticsNode) {
        val target = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        listOf(node, target).forEach { val box = it.boundsInWindow
            checkInWindow("$it", box.width.toInt(), box.height.toInt(), box.left.toInt(), box.top.toInt()) }
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Taps [view] as a person does: a scroll view that holds it is scrolled to it first; it must
     * then be shown in the window with a size, else the test fails.
     */
    fun tap(view: View) {
        generateSequence(view.parent as? View) { it.parent as? View }
            .firstOrNull { it is ScrollView || it is NestedScrollView }?.let { scroller ->
                val box = Rect(0, 0, view.width, view.height)
                (scroller as ViewGroup).offsetDescendantRectToMyCoords(view, box)
                when {
                    box.bottom > scroller.scrollY + scroller.height -> scroller.scrollTo(0, box.bottom - scroller.height)
                    box.top < scroller.scrollY -> scroller.scrollTo(0, box.top)
                }
            }
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also(view::getLocationInWindow)
        check(view.isShown) { "${name(view)} is not shown" }
        checkInWindow(name(view), view.width, view.height, at[0], at[1], view.rootView)
        check(view.getGlobalVisibleRect(Rect())) { "${name(view)} is hidden by its parents' bounds" }
        view.performClick()
    }

    private fun name(view: View): String =
        if (view.id == View.NO_ID) view.javaClass.simpleName
        else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName) // an id set in code names no resource

    /** [root]: the root of the control's window, which may be smaller than the display (a dialog's). */
    private fun checkInWindow(what: String, width: Int, height: Int, left: Int, top: Int, root: View? = null) {
        val display = ApplicationProvider.getApplicationContext<Application>().resources.displayMetrics
        val (windowWidth, windowHeight) = root?.takeIf { it.isLaidOut }?.let { it.width to it.height } ?: (display.widthPixels to display.heightPixels)
        check(width > 0 && height > 0) { "$what can't be tapped: it is ${width}x$height" }
        check(left < windowWidth && top < windowHeight && left + width > 0 && top + height > 0) {
            "$what can't be tapped: it lies outside the window, at ($left, $top) ${width}x$height"
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { views(group.getChildAt(it)) }
        } ?: emptyList())

    /**
     * Lays the window out at the display's size, draws it (its animations run to their end) and
     * saves it as a PNG (needs GraphicsMode NATIVE).
     */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // A drawable that animates from the frame that first draws it (Glide's cross-fade) starts
        // on a first drawing and ends within a second of the clock. A view animation (a fade-in)
        // moves with the window's drawing time, which a drawing outside a frame leaves behind:
        // each is set to have started one full run before it, so it shows its end.
        root.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        views(root).mapNotNull { it.animation }.forEach { it.startTime = root.drawingTime - it.computeDurationHint() }
        bitmap.eraseColor(0)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }
}
