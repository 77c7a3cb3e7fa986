/*
 * Keeps one OkHttp WebSocket to a live server and publishes lifecycle events and parsed
 * notifications to subscribers through a shared flow. connect checks login state, then
 * initWebSocket prepares a ping timer and, under a mutex and the triedToConnect flag, builds the
 * client and socket in setUpWS. The listener callbacks update isSocketOpen, triedToConnect and
 * retries, emit SocketState values, and after a failure may call reconnect. Incoming text passes
 * through queue, and cacheNotification spaces out how it is shown. This state lives in plain
 * mutable fields shared by OkHttp callback threads and launched coroutines.
 */
package com.selvatec.android.network.socket

import android.net.TrafficStats
import android.os.CountDownTimer
import com.google.gson.Gson
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.analytics.Ping
import com.selvatec.android.extension.backgroundTaskMain
import com.selvatec.android.network.socket.domain.convertJsonToDomainSocialNotificationSocket
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import com.selvatec.android.network.interceptors.BackendUrlInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class WebSocketClient(
    val preferencesInteractor: IPreferencesInteractor
) {

    private val socketUrl = "wss://live.example/api-prod-live"

    /**
     * Counts reconnect attempts after failures. onFailure stops retrying at 5, and onOpen and
     * onClosed reset the count to 0.
     */
    private var retries = 0
    private var shouldReconnect: Boolean = false
    private var isSocketOpen: Boolean = false
    private var webSocket: WebSocket? = null
    private var client: OkHttpClient? = null

    /**
     * Set inside the mutex before setUpWS, so overlapping initWebSocket calls build only one
     * socket until onClosed, onFailure or disconnectOnBackground clears it.
     */
    private var triedToConnect = false
    /**
     * A default MutableSharedFlow has no replay or buffer, so emit suspends until every current
     * collector takes the value, and values emitted with no collectors are dropped.
     */
    private val state = MutableSharedFlow<SocketState>()

    val queue: Queue<String> = LinkedList()

    /**
     * Holds the emit jobs launched here. clearPreviousJobs cancels every job in the list before
     * adding the new one.
     */
    val coroutineJobs = mutableListOf<Job?>()

    val mutex = Mutex()

    var job: Job? = null

    private var timer: CountDownTimer? = null

    /**
     * Only checks that a socket object exists, not the open flag that sendPing checks.
     */
    fun sendMessage(message: String) {
        if (webSocket != null) {
            webSocket?.send(message)
        }
    }

    @Synchronized
    private fun cacheNotification(text: String) {
        try {
            // Removes the head of the queue, which may not be text. If the queue is empty, the
            // thrown exception falls through to showing text directly.
            val notification = queue.remove()
            if (queue.size == 0) {
                showMessage(notification)
            } else if (queue.size >= 1) {
                // Delay by the number of still queued messages so they are shown one after another
                CoroutineScope(Dispatchers.IO).launch {
                    // With [A, B] queued, A is removed, one message remains, and A is shown after
                    // 1 × 3000 = 3000 ms.
                    delay((queue.size * 3000).toLong())
                    showMessage(notification)
                }
            }
        } catch (e: Exception) {
            showMessage(text)
        }
    }

    private val webSocketListener = object : WebSocketListener() {


        // Clears the flags so a later connect can build a new socket, and drops the ping timer.
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (webSocket !== this@WebSocketClient.webSocket) return
            isSocketOpen = false
            triedToConnect = false
            retries = 0
            val job = CoroutineScope(Dispatchers.IO).launch {
                state.emit(SocketState(SocketEvent.Closed))
            }
            // Cancels earlier emit jobs still suspended on collectors, so a pending notification
            // or state can be dropped in favour of Closed.
            clearPreviousJobs(job)
            this@WebSocketClient.timer?.cancel()
            this@WebSocketClient.timer = null
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                state.emit(SocketState(SocketEvent.Closing))
            }
            clearPreviousJobs(job)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                state.emit(SocketState(SocketEvent.Failure))
            }
            clearPreviousJobs(job)
            isSocketOpen = false
            triedToConnect = false
            shouldReconnect = true
            // Drops the ping timer before reconnect creates a new one.
            this@WebSocketClient.timer?.cancel()
            this@WebSocketClient.timer = null
            // Retries only when there is no HTTP response or a 403, at most five times. Other
            // codes leave the socket down until connect is called again.
            if (response == null || response.code == 403) {
                if (retries < 5) {
                    retries++
                    reconnect()
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Must be added before cacheNotification, which removes the head of the queue.
            queue.add(text)
            if (text.contains("eventName")) {
                Timber.e("SocketEvent Received\n$text")
            }
            cacheNotification(text)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            retries = 0
            isSocketOpen = true
            val job = CoroutineScope(Dispatchers.IO).launch {
                state.emit(SocketState(SocketEvent.Open))
            }
            clearPreviousJobs(job)
            // Starts the countdown made by setPingTimer. Does nothing if no timer is set.
            this@WebSocketClient.timer?.start()
        }
    }

    private  fun clearPreviousJobs(job: Job) {
        try {
            // Exceptions here are swallowed, so the new job may not get recorded.
            synchronized(coroutineJobs) {
                coroutineJobs.map { it?.cancel() }
                coroutineJobs.add(job)
            }
        } catch (e: Exception) { }
    }

    /**
     * Cancels the previous launch. The mutex orders the connection attempts, and triedToConnect
     * makes the later ones skip setUpWS.
     */
    @Synchronized
    private fun initWebSocket(shouldSetTimer: Boolean = true) {

        if(shouldSetTimer) backgroundTaskMain {
            setPingTimer()
        }

        job?.cancel()

        job = CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                if (!triedToConnect) {
                    triedToConnect = true
                    setUpWS()
                }
            }
        }
    }

    /**
     * Follows the same steps as the overload above, but passes the token to setUpWS.
     */
    @Synchronized
    private fun initWebSocket(shouldSetTimer: Boolean = true, token: String) {

        if(shouldSetTimer) backgroundTaskMain {
            setPingTimer()
        }

        job?.cancel()

        job = CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                if (!triedToConnect) {
                    triedToConnect = true
                    setUpWS(token)
                }
            }
        }
    }

    /**
     * Both preference flags must be true.
     */
    private fun isLoggedIn(): Boolean {
        return preferencesInteractor.isLoggedIn &&
                preferencesInteractor.canAutoSignIn
    }

    /**
     * Serializes a Ping with Gson and sends it only while the open flag is set.
     */
    private fun sendPing() {
        val eventAsJson = Gson().toJson(Ping())
        if (webSocket != null && isSocketConnected()) {
            webSocket?.send(eventAsJson)
        }
    }

    private fun isSocketConnected() = isSocketOpen

    fun connect() {
        if (isLoggedIn() && !isSocketConnected()) {
            initWebSocket()
        }
    }

    fun connectFromSession(token: String) {
        if (isLoggedIn() && !isSocketConnected()) {
            initWebSocket(true, token)
        }
    }

    /**
     * Code 1000 is a normal WebSocket closure. triedToConnect stays true until onClosed resets it.
     */
    fun disconnect() {
        webSocket?.let {
            it.close(1000, "Do not need connection anymore.")
        }
        isSocketOpen = false
        shouldReconnect = false
    }

    /**
     * Resets triedToConnect right away, so the next connect builds a fresh socket without waiting
     * for onClosed.
     */
    fun disconnectOnBackground() {
        disconnect()
        triedToConnect = false
        shouldReconnect = true
    }

    /**
     * Creates a new ping timer for the new socket.
     */
    fun reconnect() {
        if (!isSocketConnected()){
            initWebSocket(shouldSetTimer = true)
        }
    }

    private fun setPingTimer() {
        timer?.cancel()
        timer = null
        // Ticks every minute for ten minutes, sending a ping on each tick. onFinish does nothing,
        // so pinging stops until the timer is created and started again.
        timer = object : CountDownTimer(10 * 60000L, 1 * 60000L) {
            override fun onTick(millisUntilFinished: Long) {
                sendPing()
            }

            override fun onFinish() {
            }
        }
    }

    private fun threadStatsTagInterceptor(): Interceptor {
        return Interceptor { chain ->
            TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
            return@Interceptor chain.proceed(chain.request())
        }
    }

    /**
     * With no replay, a subscriber only sees events emitted after collection starts. Cancel the
     * returned job to stop.
     */
    fun subscribeToSocketState(
        scope: CoroutineScope,
        onEvent: (SocketState) -> Unit
    ): Job = scope.launch {
        state.collect {
            onEvent.invoke(it)
        }
    }

    private fun showMessage(message: String) {
        // Uses a local job, separate from the field that initWebSocket cancels.
        val job = CoroutineScope(Dispatchers.IO).launch {
            state.emit(
                SocketState(
                    SocketEvent.NotificationReceived,
                    convertJsonToDomainSocialNotificationSocket(message)
                )
            )
        }
        synchronized(coroutineJobs) {
            coroutineJobs.add(job)
        }
    }

    private fun setUpWS() {
        val logger = HttpLoggingInterceptor()
        // Level NONE makes the logging interceptor log nothing.
        logger.setLevel(HttpLoggingInterceptor.Level.NONE)
        client = OkHttpClient.Builder()
            .addInterceptor(threadStatsTagInterceptor())
            .addInterceptor(logger)
            .addInterceptor(BackendUrlInterceptor())
            .build()

        val request = Request.Builder()
            .url(socketUrl)
            .addHeader("x-socket-client", "android")
            .addHeader("authorization", preferencesInteractor.sessionToken)
            .build()
        webSocket = client?.newWebSocket(request, webSocketListener)
        client?.dispatcher?.executorService?.shutdown()
    }

    /**
     * Same as setUpWS, but sends the given token instead of the stored session token.
     */
    private fun setUpWS(token: String) {
        val logger = HttpLoggingInterceptor()
        logger.setLevel(HttpLoggingInterceptor.Level.NONE)
        client = OkHttpClient.Builder()
            .addInterceptor(threadStatsTagInterceptor())
            .addInterceptor(logger)
            .addInterceptor(BackendUrlInterceptor())
            .build()

        val request = Request.Builder()
            .url(socketUrl)
            .addHeader("x-socket-client", "android")
            .addHeader("authorization", token)
            .build()
        webSocket = client?.newWebSocket(request, webSocketListener)
        client?.dispatcher?.executorService?.shutdown()
    }
}
