/* Stand-in for the editor SDK (see config/ConfigType.kt): the thread that owns a GL context and runs its tasks in order. */
package ly.img.android.opengl.egl

import java.util.concurrent.LinkedBlockingQueue

open class GlThread : Thread("GlThread") {
    private val tasks = LinkedBlockingQueue<Runnable>()

    @Volatile
    var isReleased = false
        private set

    fun runOnOpenGlThread(task: Runnable) = tasks.put(task)

    fun runOnGlThread(task: Runnable) = runOnOpenGlThread(task)

    /** Ends the thread once the tasks before this call have run. */
    fun release() {
        isReleased = true
        runOnOpenGlThread { interrupt() }
    }

    override fun run() {
        running = this
        try {
            while (!isInterrupted) tasks.take().run()
        } catch (e: InterruptedException) {
        } finally {
            running = null
        }
    }

    companion object {
        /** The GL thread that is running, if any. */
        @Volatile
        var running: GlThread? = null
            private set
    }
}
