/*
 * A single process-wide mutable slot for the feed continuation token.
 */
package com.selvatec.android.network.prefetchWorkers

/**
 * Holds the latest continuation token stored by [FetchFeedWorker].
 */
object ContinuationTokenNorvitec {
    var continuationToken: String = ""
}
