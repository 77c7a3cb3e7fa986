/*
 * Polls the API for one post by id until it is no longer a video that is ingesting or of unknown
 * state, waiting longer before each attempt. doWork reads the id from the input data, then runs
 * requestsFlow up to five times. requestsFlow stores its outcome in the shared result field. A
 * ready post sends a Finish event on the main thread. A failed fetch also ends the polling with
 * success.
 */
package com.selvatec.android.ui.social.uploadContent.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.daos.profile.ProfilePostsDao
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.FeedTileDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PostExpontentialBackOffWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params),
    KoinComponent {

    companion object {
        /**
         * Input-data key whose value is the post id to poll.
         */
        const val CONTENT_ID = "POST TO RETRACT"
    }

    var job: Job? = null

    var retries: Int = 0
    val localPostsDao: ProfilePostsDao by inject()
    var contentId = ""
    /**
     * Written by requestsFlow and read by the doWork loop after each attempt.
     */
    var result: Result = Result.failure()

    suspend fun requestsFlow() {
        flow<FeedTileDto> {
            emit(Interactors.api.userApiClient.getSinglePost(ApiVersions.SINGLE_POST.version, contentId))
        }.catch {
            result = Result.success()
        }.collect { tile ->

            val item = tile.convertFeedTileDtoToUserContentItem()
            // A post that is not ready yet yields failure, which makes doWork try again.
            if (item.isVideoAndIngest() || item.isVideoUnknown()) {
                result = Result.failure()
            } else {
                withContext(Dispatchers.Main) {
                    UploadHelper.sendFinishedEvent(
                        Triple(
                            contentId,
                            item,
                            UploadWorkerEvents.Finish
                        )
                    )
                }
                result = Result.success()
            }
        }
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // The key must be present, or the non-null assertion throws.
            contentId = inputData.getString(CONTENT_ID)!!
            try {
                // Stops at the first success or after five attempts.
                do {
                    job = async {
                        // Wait longer on each retry before checking the post again.
                        if (retries > 0) {
                            // Waits 10 s on the first attempt, then 20, 40, 60 and 80 s for
                            // retries 1 to 4.
                            delay((retries) * 20000L)
                        } else {
                            delay(10000L)
                        }
                        requestsFlow()
                        result
                    }
                    // Waits for the attempt so that result is set before the loop condition reads
                    // it.
                    job!!.join()

                    retries++
                } while (result == Result.failure() && retries < 5)
                result
            } catch (e: Exception) {
                // Any exception thrown inside the loop ends the work as a failure.
                Result.failure()
            }
        }
    }
}
