/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): its thread helper - work that the SDK's
 * tools hand to the main thread, and its GL thread.
 */
package ly.img.android.pesdk.utils

import ly.img.android.opengl.egl.GlThread
import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** A named task that runs on a thread of its own each time it is started. */
    abstract class BackgroundTask(private val name: String) : Runnable {
        fun start() = Thread(this, name).start()
    }

    /** A task for the main thread. */
    abstract class MainThreadRunnable : Runnable

    /** Runs the task now when called on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    /** The GL thread that is running, if any. */
    @JvmStatic
    fun getGlThread() = GlThread.running

    @JvmStatic
    fun postOnMainThread(delayMillis: Long, task: Runnable) = mainHandler.postDelayed(task, delayMillis)
}
