/*
 * Runs editor exports as a started foreground service, renders them without a UI on a dedicated
 * EGL thread and shows their combined progress in one notification. onStartCommand finds a
 * StateHandler by the id in the intent and wraps it in an ExportJob. Jobs with a broadcast action
 * are queued as background jobs and run one at a time through ExportTask, which renders repeatedly
 * on the GL thread and then broadcasts a result before starting the next queued job. Other jobs
 * are only watched through their ProgressState events. Both job lists live in the companion object
 * behind a read-write lock, and the service stops itself once both lists are empty.
 */
package ly.img.android.pesdk.backend.operator.headless

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import context.ContextProvider
import listener.StateChangeListener
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.roundToInt
import ly.img.android.opengl.egl.GlThread
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperator
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.utils.GlInstance
import ly.img.android.pesdk.utils.MathUtils
import resources.R
import result.EditorResult

public open class RenderService : Service(), Handler.Callback {

  /**
   * A job is a background job exactly when a broadcast action was supplied. Such jobs get a
   * settings dump and a StateHandler built from it. Foreground jobs reuse the caller's handler
   * through acquireReference.
   */
  private class ExportJob(stateHandler: StateHandler, broadcastAction: String?, broadcastPermission: String?) {

    val isBackground = broadcastAction != null
    val permission = broadcastPermission
    /**
     * An empty string stands in for a missing action. It is only read for background jobs, where
     * the action is never null.
     */
    val action = broadcastAction ?: ""

    val settingsHolder: SettingsHolderInterface =
      if (isBackground) stateHandler.createSettingsListDump() else
        stateHandler.acquireReference()

    /**
     * When a new handler is built, LoadState is initialized first because the show rect depends on
     * its size. For example, a 4000x3000 source gives the rect (0, 0, 4000, 3000). The save state
     * is then reset with export enabled.
     */
    val stateHandler: StateHandler by lazy {

      // If we're already a StateHandler, don't reinitialize it by recreation:
      (settingsHolder as? StateHandler) ?: StateHandler(ContextProvider.getAppContext(), settingsHolder as SettingsList).apply {

        val loadState = this[LoadState::class].also {
          it.initialize()
        }

        this[EditorShowState::class].also {
          it.setShowRect(0, 0, loadState.size.width, loadState.size.height)
        }

        this[EditorSaveState::class].also {
          it.reset()
          it.setExportEnabled(true)
        }
      }
    }

    /**
     * Reading this field forces the lazy stateHandler above, so the handler is created when the
     * job is constructed in onStartCommand.
     */
    val progressState: ProgressState = stateHandler[ProgressState::class]
  }

  private inner class ExportTask(
      private val job: ExportJob,
      private val callback: EditorSaveState.ExportCallback) {

    private val editorSaveState = job.stateHandler[EditorSaveState::class]
    private val loadSettings = job.stateHandler[LoadSettings::class]
    private val progressState = job.progressState

    /**
     * This stays null until start has run on the GL thread. renderStep clears it again when the
     * export is done, so any renderStep that runs afterwards returns at once.
     */
    private var saveOperator: RoxOperator? = null


    /*
     * Invocation GL Thread-> Rendering done, shutdown rendering and start a new thread, to do the callback
     */
    private val renderRunnable = Runnable { renderStep() }

    /**
     * Runs on the GL thread. While the save state reports a synchronous export, it renders one
     * pass and queues itself again. Once that stops, it releases the operator on the GL thread and
     * finishes on a new thread.
     */
    fun renderStep() {

      val localSaveOperator = saveOperator ?: return

      // Each step renews the wake lock's 10-second timeout, so a long render keeps the device
      // awake one step at a time.
      keepDeviceAwake()

      if (editorSaveState.isSynchronousExport()) {
        localSaveOperator.render(false)
        // Invoke the render function again, maybe we are not done for this change
        // so we loop it on the GL Thread
        runWithGlContext(renderRunnable)
        // Update the notification on the Service Thread
        executeFromServiceThread(this@RenderService::updateProgress)
      } else {
        saveOperator = null
        runWithGlContext {
          localSaveOperator.onRelease()
        }
        // The callback goes to a plain thread so that broadcasting and starting the next job never
        // block the GL thread.
        Thread {
          finishExport()
        }.start()
      }
    }

    /**
     * The source and result URIs are read before anything is released. The callback runs before
     * progressState.finish, so the next job may already be started when the finish event fires.
     */
    fun finishExport() {
      val sourceUri = loadSettings.sourceUri
      val resultUri = editorSaveState.resultUri

      callback.onExportDone(job.stateHandler, sourceUri, resultUri)
      progressState.finish()
    }

    /**
     * The whole setup is posted to the GL thread. saveOperator is assigned before the first
     * renderRunnable is queued, so the first step finds an operator. ExportTask is only built by
     * startBackgroundExport, so notifyBackgroundExportStarted always gets a background job here.
     */
    fun start() = runWithGlContext {
      if (job.isBackground) {
        job.stateHandler[LayerListSettings::class].clearLayers()
      }
      val operator = RoxOperator(job.stateHandler, true)
      operator.setExportOperations(editorSaveState.getExportOperations())
      saveOperator = operator
      keepDeviceAwake()

      notifyBackgroundExportStarted(job)
      progressState.reset()

      runWithGlContext(renderRunnable)
    }
  }

  companion object {
    private const val EXTRA_BROADCAST_PERMISSION = "BROADCAST_PERMISSION"
    private const val EXTRA_BROADCAST_ACTION = "BROADCAST_ACTION"
    private const val EXTRA_STATE_HANDLER_ID = "STATE_HANDLER_ID"

    /**
     * This is the minimum gap, in milliseconds, between two notification updates in
     * updateProgress.
     */
    private const val PROGRESS_UPDATE_INTERVAL = 500 /* ms */

    /**
     * This lock guards both job lists. Writers add or remove jobs, and readers compute progress
     * and decide on shutdown.
     */
    private val jobsLock = ReentrantReadWriteLock()
    private var backgroundJobs = mutableListOf<ExportJob>()
    private var foregroundJobs = mutableListOf<ExportJob>()

    /**
     * Updates the notification builder with the current export progress (0 to 1).
     */
    @JvmField
    var updateNotification: ((NotificationCompat.Builder, Float) -> NotificationCompat.Builder)? = { builder, progress ->
      builder.setProgress(100, (progress * 100).roundToInt(), false)
    }

    /**
     * Customizes the notification builder, which already has a progress indicator, before it is used.
     */
    @JvmField
    var createNotification: (NotificationCompat.Builder) -> NotificationCompat.Builder = { notification ->
      notification
    }

    /**
     * The id used to create a foreground notification for this Service.
     * Make sure to not use the same id into another part of your application.
     */
    @JvmField
    var NOTIFICATION_ID = 912371

    /*
     * For API 8.x or higher this name is used to create the notification channel.
     */
    @JvmField
    var EXPORT_SERVICE_NAME = "Export RenderService Channel"
  }

  /**
   * Created in onCreate on the service's thread. handleMessage runs the lambdas that
   * executeFromServiceThread posts to it.
   */
  private lateinit var handler: Handler

  private lateinit var notificationBuilder: NotificationCompat.Builder
  private lateinit var notificationManager: NotificationManagerCompat

  /**
   * Starting at 0 lets the first progress update pass the throttle.
   */
  private var latestProgressUpdate = 0L
  /**
   * This holds the most recent startId. stopSelfResult succeeds only if no newer start has arrived
   * since.
   */
  private var latestStartID: Int? = null

  // Used to processing GL Tasks, which need to be on the same thread
  private val glInstance = GlInstance({ !it.isReleased }) { GlThread().apply { start() } }

  /**
   * Wraps the lambda as the message obj with what set to 0, and handleMessage runs it. If the
   * handler refuses the message, the action is dropped and only a warning is logged.
   */
  private fun executeFromServiceThread(action: () -> Unit) {
    if (!handler.sendMessage(
        Message.obtain(handler, 0, 0, 0, action))) {
      Log.w("RenderService", "Message lost")
    }
  }

  /**
   * These two counters feed the overall fraction in updateProgress: finished jobs over all jobs
   * ever started by this service instance.
   */
  private var totalJobsDone = 0
  private var totalJobsStarted = 0

  /**
   * The service does not render foreground jobs; it only listens to them. Progress events refresh
   * the wake lock and the notification. The finish event unregisters the listener, drops the job,
   * counts it as done and tries to shut down.
   */
  private fun handleForegroundJob(job: ExportJob) {
    if (job.isBackground) throw IllegalStateException("registerForegroundJob needs a ForegroundJob")

    job.progressState.addStateChangeListener(object : StateChangeListener {
      override fun onStateChangeEvent(event: String) {
        when (event) {
          "ProgressState.EXPORT_PROGRESS" -> {
            keepDeviceAwake()
            updateProgress()
          }
          "ProgressState.EXPORT_FINISH" -> {
            job.stateHandler[ProgressState::class].removeStateChangeListener(this)
            jobsLock.write {
              foregroundJobs.remove(job)
              totalJobsDone++
            }
            job.stateHandler.release()
            handleServiceShutdown()
          }
        }
      }
    })
  }

  /**
   * Yields latestStartID only when both lists are empty, and null skips the shutdown. After a
   * successful stopSelfResult, it posts an indeterminate final notification, leaves the foreground
   * while keeping that notification, and then cancels it. Rox teardown, the GL thread and the wake
   * lock are released last.
   */
  private fun handleServiceShutdown() {
    jobsLock.read {
      if (backgroundJobs.size == 0 && foregroundJobs.size == 0) {
        latestStartID
      } else {
        null
      }
    }?.let {
      if (stopSelfResult(it)) {
        // Post a finished notification before leaving the foreground and cancelling it
        notificationManager.notify(NOTIFICATION_ID,
            notificationBuilder.setProgress(1, 1, true).build())
        stopForeground(false)
        notificationManager.cancel(NOTIFICATION_ID)

        RoxSaveOperation.teardown()
        glInstance.releaseWith {
          it.release()
        }

        releaseWakeLock()
      }
    }
  }

  /**
   * The wake lock is reference counted, so each timed acquire adds a count. When it was already
   * held, one count is released right away, so repeated calls refresh the timeout instead of
   * piling up counts.
   */
  private fun keepDeviceAwake() {
    val holdAlready = wakeLock.isHeld
    wakeLock.acquire(10 * 1000L)
    if (holdAlready) {
      wakeLock.release()
    }
  }

  /**
   * Broadcasts an EXPORT_DONE result with the source and result URIs, product and a settings dump,
   * using the job's action and permission. It then releases the job's handler. Under the write
   * lock it removes the job, counts it and peeks at the next one. That next job is started outside
   * the lock; with none left, the service tries to shut down.
   */
  private fun notifyBackgroundExportDone(job: ExportJob) {
    if (!job.isBackground) throw IllegalStateException("notifyExportDone needs a BackgroundJob")

    val stateHandler = job.stateHandler
    stateHandler.let {
      val loadSettings = it.getSettings(LoadSettings::class.java)
      val saveState = it.getStateModel(EditorSaveState::class.java)

      val sourceUri = loadSettings.sourceUri
      val resultUri = saveState.resultUri
      val editorResultBuilder = EditorResult.Builder(EditorResult.ResultCode.EXPORT_DONE).apply {
        setSourceUri(sourceUri)
        setResultUri(resultUri)
        setProduct(it.product)
        setSettingsList(it.createSettingsListDump())
      }

      val broadcastIntent = editorResultBuilder.build()
      broadcastIntent.action = job.action
      sendBroadcast(broadcastIntent, job.permission)

      it.release()
    }

    //============================================
    // Starting the next BackgroundJob in the queue

    // the next job after this one
    val nextJob = jobsLock.write {
      backgroundJobs.remove(job)
      totalJobsDone++
      backgroundJobs.firstOrNull()
    }

    if (nextJob != null) {
      startBackgroundExport(nextJob)
    } else {
      handleServiceShutdown()
    }
  }

  /**
   * Broadcasts EXPORT_STARTED with the product, source URI and settings dump. The export state is
   * reset only after the dump has been taken.
   */
  private fun notifyBackgroundExportStarted(job: ExportJob) {
    if (!job.isBackground) throw IllegalStateException("notifyBackgroundExportStarted needs a BackgroundJob")

    val stateHandler = job.stateHandler
    stateHandler.let {
      val action = job.action
      val permission = job.permission
      val loadSettings = it.getSettings(LoadSettings::class.java)

      // create the result
      val editorResultBuilder = EditorResult.Builder(EditorResult.ResultCode.EXPORT_STARTED).apply {
        setProduct(it.product)
        setSourceUri(loadSettings.sourceUri)
        setSettingsList(it.createSettingsListDump())
      }

      val broadcastIntent = editorResultBuilder.build()
      broadcastIntent.action = action

      // Reset export
      it[EditorSaveState::class].resetExport()

      sendBroadcast(broadcastIntent, permission)
    }
  }

  /**
   * Returns null, so the service can only be started, never bound.
   */
  override fun onBind(intent: Intent?): Nothing? {
    return null
  }

  /**
   * On Android O and newer, a low-importance channel is created whose id and name are both
   * EXPORT_SERVICE_NAME. The builder goes through the createNotification hook, and the service
   * enters the foreground at once with indeterminate progress.
   */
  override fun onCreate() {
    handler = Handler(this)
    notificationManager = NotificationManagerCompat.from(this)

    RoxSaveOperation.setup()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channelId = EXPORT_SERVICE_NAME
      val notificationChannel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW)
      getSystemService(NotificationManager::class.java)?.createNotificationChannel(notificationChannel)
    }

    notificationBuilder = createNotification(NotificationCompat.Builder(this, EXPORT_SERVICE_NAME)
        .setContentTitle(getString(R.string.imgly_export_title))
        .setProgress(100, 0, true)
        .setSmallIcon(R.drawable.imgly_headless_processing_icon)
        .setSound(null))

    startForeground(NOTIFICATION_ID, notificationBuilder.build())
  }

  /**
   * This is a partial wake lock whose tag includes the creation time. It is created lazily on the
   * first call to keepDeviceAwake.
   */
  private val wakeLock: PowerManager.WakeLock by lazy {
    (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
      newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RenderService_${System.currentTimeMillis()}")
          .also {
            it.setReferenceCounted(true)
          }
    }
  }

  private fun releaseWakeLock() {
    if (wakeLock.isHeld) {
      wakeLock.release()
    }
  }

  /**
   * A null intent means Android restarted the sticky service, so the first queued background job
   * is run again. An unknown handler id throws NotFoundException, and the method then returns
   * without creating a job.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

    if (intent == null) {
      // If this export is relaunched by Android, get the first background job and relaunch it.
      backgroundJobs.firstOrNull()?.let {
        startBackgroundExport(it)
      }
      return super.onStartCommand(intent, flags, startId)
    }
    val broadcastAction = intent.getStringExtra(EXTRA_BROADCAST_ACTION)
    val broadcastPermission = intent.getStringExtra(EXTRA_BROADCAST_PERMISSION)

    val stateHandler = try {
      // A missing extra falls back to -1.
      StateHandler.findById(intent.getIntExtra(EXTRA_STATE_HANDLER_ID, -1))
    } catch (e: StateHandler.NotFoundException) {
      return super.onStartCommand(intent, flags, startId)
    }

    val job = ExportJob(stateHandler, broadcastAction, broadcastPermission)

    if (job.isBackground) {
      job.stateHandler[LayerListSettings::class]
          .clearLayers()

      job.stateHandler[EditorSaveState::class]
          .resetExport()
    }

    totalJobsStarted++
    // start background jobs if none is running
    val startNow = jobsLock.write {
      if (job.isBackground) backgroundJobs.add(job) else foregroundJobs.add(job)
      latestStartID = startId
      backgroundJobs.size == 1
    }

    if (job.isBackground) {
      // start the new background job if no other is running
      if (startNow)
        startBackgroundExport(job)
    } else {
      handleForegroundJob(job)
    }

    // START_STICKY asks Android to restart the service with a null intent if its process is
    // killed.
    return Service.START_STICKY
  }

  private fun startBackgroundExport(job: ExportJob) {
    // The callback ignores its arguments and reports through the captured job.
    ExportTask(job, object : EditorSaveState.ExportCallback {
      override fun onExportDone(stateHandler: StateHandler, sourceUri: Uri?, resultUri: Uri?) {
        notifyBackgroundExportDone(job)
      }
    }).start()
  }

  // Runs the given runnable on the GL thread of this service
  fun runWithGlContext(runnable: Runnable) {
    // All GL work of the service goes through glInstance, whose factory starts an EglThread.
    glInstance.value.runOnGlThread(runnable)
  }

  /**
   * Refreshes notification with last progress value.
   */
  fun updateProgress() {
    // Progress is the done count, plus the first background job's fraction, plus each foreground
    // job's fraction, divided by the jobs started. Fractions are clamped to 0..1, and NaN becomes
    // 0. For example, with 3 started, 1 done, a background job at 0.5 and a foreground job at
    // 0.25, progress is 1.75 / 3 ≈ 0.58, which the default updater shows as 58 of 100.
    updateNotification?.let { update ->
      // Do not update the notification to often.
      val currentTimeMillis = System.currentTimeMillis()
      if (currentTimeMillis - latestProgressUpdate > PROGRESS_UPDATE_INTERVAL) {
        latestProgressUpdate = currentTimeMillis

        // How many jobs are already done, in relation to all started jobs
        val progress = jobsLock.read {
          var done = totalJobsDone.toFloat()

          val backgroundJob = backgroundJobs.firstOrNull()
          if (backgroundJob != null) {
            // add progress value to status display
            done += MathUtils.clamp(backgroundJob.stateHandler[ProgressState::class].progress, 0f, 1f)
                .takeUnless { it.isInfinite() || it.isNaN() } ?: 0f
          }

          for (job in foregroundJobs) {
            // add progress value to status display
            done += MathUtils.clamp(job.stateHandler[ProgressState::class].progress, 0f, 1f)
                .takeUnless { it.isInfinite() || it.isNaN() } ?: 0f
          }

          done / totalJobsStarted
        }

        update(notificationBuilder, progress).let {
          notificationManager.notify(NOTIFICATION_ID, it.build())
        }
      }
    }
  }

  /**
   * Only lambdas sent by executeFromServiceThread are handled here. For any other obj it returns
   * false, leaving the message to the Handler's default handling.
   */
  override fun handleMessage(msg: Message): Boolean {
    val action = msg.obj as? () -> Unit
    if (action != null) {
      action()
      return true
    }
    return false
  }
}
