/*
 * Runs a headless document render as a WorkManager background job that shows its progress in a
 * foreground notification. The worker reads its settings from the input data when it is
 * constructed and wraps them in a render job. In doWork it steps that job through the shared
 * render state, under a process-wide lock, until the job finishes, fails or is stopped. After each
 * step a coroutine reports progress both to WorkManager and to the notification built by
 * getForegroundInfo, which must run first so the builder exists. The result is output data that
 * carries the input data plus either a result URI or an error log.
 */
package ly.img.android.pesdk.backend.operator.headless

import support.InputDataReader
import support.StateHolder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.math.roundToInt

import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.manager.IDocumentSettings

/**
 * This implementation of a CoroutineWorker renders the document described by the
 * DocumentSettings input data and shows its progress in a foreground notification.
 */
public class DocumentRenderWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Read once, when the worker is constructed; if the input data has no DocumentSettings entry,
     * the non-null assertion throws and the worker cannot be created.
     */
    private val documentSettings: IDocumentSettings =
        InputDataReader.read(this.inputData, "DocumentSettings")!!
    private val stateHolder = StateHolder.getInstance()
    private val job =
        JobImp(-1, documentSettings)
    private val notificationManager = NotificationManagerCompat.from(appContext)
    /**
     * Set by getForegroundInfo; while it is null, updateProgress reports progress only to
     * WorkManager and posts no notification.
     */
    private var currentNotification: NotificationCompat.Builder? = null
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    companion object {
        // Id of the foreground notification that also shows the render progress
        @JvmField
        var notificationId = 82413123

        // Default notification channel id and name
        @JvmField
        var channelName = "RenderWorker Channel"

        /**
         * Modify Notification with this transform function
         */
        @JvmField
        var notificationTransform: (NotificationCompat.Builder) -> NotificationCompat.Builder =
            { notification -> notification }

        // Updates the notification with the current render progress
        @JvmField
        var progressTransform: (NotificationCompat.Builder, Float) -> NotificationCompat.Builder =
            { builder, progress -> builder.setProgress(1000, (progress * 1000).roundToInt(), false) }

        // Held in the companion object, so every worker in the process shares it and only one
        // render runs at a time; fair mode hands the lock to waiting workers in arrival order.
        private val workerLock = ReentrantLock(true)
    }

    private fun createNotificationChannel() {
        val notificationImportance = NotificationManager.IMPORTANCE_LOW
        // The channel name also serves as the channel id, matching the id passed to the
        // notification builder in getForegroundInfo; low importance keeps updates from making
        // sound.
        val channel = NotificationChannel(channelName, channelName, notificationImportance)

        val notificationManager = applicationContext.getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    private suspend fun updateProgress() {
        val progress = job.progress
        // Publishes the fraction under the Progress key for WorkManager observers, then re-posts
        // the stored builder under the same id so it replaces the foreground notification; with
        // the default transform, a progress of 0.4567 becomes 457 of 1000.
        setProgress(workDataOf("Progress" to job.progress))
        currentNotification?.let {
            notificationManager.notify(notificationId, progressTransform(it, progress).build())
        }
    }

    override suspend fun doWork(): Result {
        // Fails before going to the foreground or taking the lock; the failure data keeps all the
        // input data and adds the message under ErrorLog.
        if (!documentSettings.saveUriPermissions) {
            val message =
                "To use this feature, you need to set SettingsList.saveUriPermissions = true, " +
                "before passing the SettingsList to the Editor."
            Log.e("DocumentRenderWorker", message)
            return Result.failure(Data.Builder().putAll(inputData).put("ErrorLog", message).build())
        }
        // Runs before the loop so that currentNotification is set by the time progress updates
        // start.
        setForeground(getForegroundInfo())
        workerLock.withLock {
            stateHolder.renderState.acquire()

            var renderFailure: Throwable? = null

            return try {
                // Render step by step until the job is done, the worker is stopped or rendering fails
                while (stateHolder.renderState.value.runAndWait {
                        // An exception from a step is stored rather than thrown, so the step
                        // returns false and the loop ends normally with the failure recorded; a
                        // null result from runAndWait also ends the loop, because only true
                        // continues it.
                        try {
                            !isStopped && job.processNext()
                        } catch (throwable: Throwable) {
                            renderFailure = throwable
                            false
                        }
                    } == true
                ) {
                    Thread.sleep(1)
                    // Each step launches its own progress update on the worker's scope and does
                    // not wait for it.
                    coroutineScope.launch {
                        updateProgress()
                    }
                }
                if (renderFailure == null) {
                    Result.success(
                        Data.Builder().putAll(inputData)
                            .put(
                                "ResultUri",
                                job.stateHandler.getStateModel(EditorSaveState::class).resultUri.toString()
                            )
                            .build()
                    )
                } else {
                    renderFailure!!.printStackTrace()
                    // A failed step still reports the ResultUri from the save state, along with
                    // the error message.
                    Result.failure(
                        Data.Builder().putAll(inputData).put("ErrorLog", renderFailure!!.localizedMessage)
                            .put(
                                "ResultUri",
                                job.stateHandler.getStateModel(EditorSaveState::class).resultUri.toString()
                            )
                            .build()
                    )
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // Errors thrown outside a render step, such as by runAndWait itself or while
                // reading the save state, produce failure data with no ResultUri.
                Result.failure(
                    Data.Builder().putAll(inputData).put("ErrorLog", throwable.localizedMessage)
                        .build()
                )
            } finally {
                // Runs on every exit from the try block, cancelling pending progress updates and
                // releasing the render state acquired at the start of the lock block and then the
                // settings.
                coroutineScope.cancel()
                stateHolder.renderState.release()
                documentSettings.release()
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val title = applicationContext.getString(ly.img.android.R.string.imgly_worker_notification_title)
        val cancel = applicationContext.getString(ly.img.android.R.string.imgly_worker_notification_cancel)

        // Lets the notification's cancel action stop this worker by its id, which sets isStopped
        // and ends the render loop at the next step.
        val pendingIntent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        // The transform runs after the defaults are set, so it can override them, and the builder
        // it returns is the one stored for later progress updates.
        val notification = notificationTransform(
            NotificationCompat.Builder(applicationContext, channelName)
                .setContentTitle(title)
                .setSmallIcon(ly.img.android.R.drawable.imgly_headless_processing_icon)
                .setTicker(title)
                .setContentText(null)
                .setOngoing(true)
                .setProgress(0, 0, true)
                .addAction(android.R.drawable.ic_delete, cancel, pendingIntent)
        )
            .also { currentNotification = it }
            .build()

        return ForegroundInfo(
            notificationId,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        )
    }
}
