/*
 * Keeps one OkHttp WebSocket open to an analytics endpoint and sends event strings over it, with a
 * periodic ping while it is open. connect and reconnect go through initWebSocket. It launches an
 * IO coroutine that builds a client and socket under the shared mutex, but only when an API token
 * exists and no attempt is pending. Each request on that client passes an interceptor that first
 * checks the machine token under the same mutex and then sets the headers. Listener callbacks
 * update isSocketOpen, triedToConnect, shouldReconnect and retries, which shouldReconnectWS reads
 * to decide whether a new attempt is due.
 */
package com.selvatec.android.analytics

import com.google.gson.Gson
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.ApiTokenDto
import com.selvatec.android.data.analytics.Ping
import com.selvatec.android.extension.backgroundTaskMain
import com.selvatec.android.network.SessionTokenService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import android.net.TrafficStats
import android.os.CountDownTimer
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import com.selvatec.android.network.interceptors.BackendUrlInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class WSAnalytics(
    val preferencesInteractor: IPreferencesInteractor,
    val sessionTokenService: SessionTokenService
) : IWSAnalytics {

    private var socketUrl = ""
    private var socketListener: SocketListener? = null
    private var webSocket: WebSocket? = null
    /**
     * Set only by onOpen. While it is false, sendMessage and sendPing drop what they are given.
     */
    private var isSocketOpen = false
    private var client: OkHttpClient? = null
    /**
     * initWebSocket cancels the previous coroutine before launching a new one.
     */
    var job: Job? = null
    /**
     * Counts 403 failures that led to a token refresh. onOpen and onClosed reset it, and onFailure
     * stops retrying once it reaches 5.
     */
    private var retries = 0
    private var shouldReconnect = false
    private var timer: CountDownTimer? = null
    /**
     * Guards against overlapping attempts. It is set just before setUpWS and cleared on open,
     * close, disconnect and at the start of every token check.
     */
    private var triedToConnect = false
    /**
     * Shared by the connect coroutine and the interceptor's token check, so the two never run
     * together.
     */
    val mutex = Mutex()

    companion object {
        const val ONE_MINUTE = 60000L
        // The timer lasts ten minutes and ticks once a minute, giving about ten pings. onFinish
        // does nothing, so pings stop after that.
        const val TEN_MINUTES = ONE_MINUTE * 10
    }

    init {
        setSocketUrl("wss://analytics.example/analytics")
    }

    private fun analyticsMachineInteractor() =
        object : Interceptor {
            // Any exception, from the token check or from header building, falls back to sending
            // the original request unchanged.
            override fun intercept(chain: Interceptor.Chain): Response {


                TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
                return try {


                    // runBlocking lets the blocking interceptor wait on the suspending mutex,
                    // holding this OkHttp thread until the check finishes.
                    runBlocking {
                        mutex.withLock {
                            checkIfMachineTokenExpired()

                        }
                    }



                    val request = chain.request().newBuilder()
                        .removeHeader("authorization")
                        .addHeader("authorization", preferencesInteractor.apiToken)
                        .addHeader("x-socket-client", "android")
                        .build()

                    chain.proceed(request)

                } catch (e: Exception) {
                    chain.proceed(chain.request())
                }

            }
        }

    /**
     * Requests a token when no expiry is stored, or when the stored expiry is at most two minutes
     * away or already past. For example, now+90000 ms gives 1 minute and triggers a refresh.
     * Now+300000 gives 5 and does not trigger one.
     */
    private fun checkIfMachineTokenExpired(
        actions: () -> Unit = {}


    ) {
        triedToConnect = false

        val currentTime = Date().time
        val isoDate = preferencesInteractor.apiTokenDateExpiring


        if (isoDate.isNullOrEmpty() || isoDate.isEmpty() || isoDate == "") {

            requestMachineToken { actions() }

        } else {
            // The stored value is read as epoch milliseconds, so a non-numeric value throws here.
            val tokenExpirationDate = isoDate.toLong()
            val differenceFromNowAndExpiration = tokenExpirationDate - currentTime
            // toMinutes truncates, so 179999 ms left becomes 2 minutes and still qualifies.
            val differenceInMinutes =
                TimeUnit.MILLISECONDS.toMinutes(differenceFromNowAndExpiration)

            // Refresh when the token is about to expire or has already expired
            if ((differenceInMinutes <= 2)
            ) {
                requestMachineToken { actions() }
            }
        }
    }

    /**
     * reconnect also builds a new ping timer, for the new socket.
     */
    @Synchronized
    private fun initWebSocket(setUpTimer: Boolean = true) {
        if (setUpTimer) {
            backgroundTaskMain { setPingTimer() }
        }
        job?.cancel()
        // The check and setUpWS run inside the lock, so two quick connect calls lead to at most
        // one setUpWS.
        job = CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                if (preferencesInteractor.apiToken.isNotEmpty()
                    && !triedToConnect
                ) {
                    triedToConnect = true
                    setUpWS()
                }
            }
        }

    }

    /**
     * Serialises a Ping with Gson and sends it only while the socket is marked open; otherwise
     * nothing is sent.
     */
    private fun sendPing() {
        val gson = Gson()
        val input = Ping()
        val json = gson.toJson(input)

        if (webSocket != null) {
            if (isSocketConnected()) {
                webSocket?.send(json)
            }
        }


    }

    /**
     * Replaces any previous timer with a new, unstarted one. onOpen starts it, and close or
     * failure cancel and discard it.
     */
    private fun setPingTimer() {
        timer?.cancel()
        timer = null

        timer = object : CountDownTimer(TEN_MINUTES, ONE_MINUTE) {
            override fun onTick(millisUntilFinished: Long) {
                sendPing()
            }

            override fun onFinish() {
            }

        }
    }

    /**
     * Builds a fresh client for each attempt. The logging interceptor at level NONE records
     * nothing, and the interceptor rewrites the handshake's authorization header.
     */
    private fun setUpWS() {

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        client = OkHttpClient.Builder()
            .addInterceptor(analyticsMachineInteractor())
            .addInterceptor(loggingInterceptor)
            .addInterceptor(BackendUrlInterceptor())
            .build()


        val request = Request.Builder()
            .url(socketUrl)
            .addHeader("authorization", preferencesInteractor.apiToken)
            .addHeader("x-socket-client", "android")
            .build()


        // newWebSocket connects asynchronously; every state change afterwards comes through these
        // callbacks.
        webSocket = client?.newWebSocket(request, object : WebSocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Timber.e("WSA onClosed()")
                if (webSocket !== this@WSAnalytics.webSocket) return
                isSocketOpen = false
                triedToConnect = false
                retries = 0
                timer?.cancel()
                timer = null

            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                Timber.e("WSA onClosing()")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {

                val message = t.message
                val localizedMessage = t.localizedMessage
                Timber.e("WSA  onFailure() exception:$t \n response=$response \n$message  \n$localizedMessage")
                // A failure with no HTTP response, such as a network error, is treated as 403 and
                // so enters the retry branch.
                val errorCode = response?.code ?: 403

                isSocketOpen = false
                // Drops the ping timer before reconnect creates a new one.
                timer?.cancel()
                timer = null
                // Clearing shouldReconnect means a later failure retries again only after another
                // open. The token request runs synchronously on this callback thread.
                if (errorCode == 403 && retries < 5) {
                    if (shouldReconnect) {
                        retries += 1
                        shouldReconnect = false
                        triedToConnect = true
                        requestMachineToken {
                            triedToConnect = false
                            reconnect()
                        }
                    }
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                socketListener?.onMessage(text)
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                Timber.e("WSA onOpen()")
                retries = 0
                isSocketOpen = true
                shouldReconnect = true
                triedToConnect = false

                // Send events saved in preferences



                preferencesInteractor.wsAnalyticsEventsLogged?.map {
                    // sendMessage succeeds here because isSocketOpen was just set. The stored list
                    // is cleared afterwards whether or not each send went through.
                    sendMessage(it)
                }

                preferencesInteractor.clearAnalytics()
                // Start Ping last (to keep the ws connected)
                timer?.start()

            }

        })


        client!!.dispatcher.executorService.shutdown()

    }

    override fun connect() {
        initWebSocket()
    }

    /**
     * Closes with normal code 1000. Clearing shouldReconnect makes shouldReconnectWS return false.
     */
    override fun disconnect() {
        webSocket?.close(
            1000,
            "Do not need connection anymore."
        )
        isSocketOpen = false
        triedToConnect = false
        shouldReconnect = false
    }

    /**
     * Same close, but shouldReconnect stays true, so shouldReconnectWS reports true once the
     * socket is down.
     */
    override fun disconnectOnBackground() {
        webSocket?.close(
            1000,
            "Do not need connection anymore."
        )
        isSocketOpen = false
        triedToConnect = false
        shouldReconnect = true
    }

    override fun reconnect() {
        initWebSocket()
    }

    /**
     * Blocks the caller's thread for the token call, stores the token and then runs actions. An
     * empty body returns early and any exception is only logged; both skip actions.
     */
    fun requestMachineToken(actions: () -> Unit) {


        try {

            val response = Interactors.api
                .authRefreshClient
                .synchedGetApiToken("https://identity.example/machine/token")
                .execute()


            val responseDto: ApiTokenDto = response.body() ?: return

            sessionTokenService.setMachineToken(responseDto.token)


            actions()

        } catch (e: Exception) {
            Timber.e("requestMachineToken ${e.message} ")
        }
    }

    /**
     * Messages sent while the socket is closed are dropped, not queued.
     */
    override fun sendMessage(message: String) {
        if (webSocket != null) {
            if (isSocketConnected()) {
                webSocket?.send(message)
            }
        }
    }

    override fun isSocketConnected(): Boolean {
        return isSocketOpen
    }

    override fun setListener(listener: SocketListener) {
        this.socketListener = listener
    }

    override fun setSocketUrl(socketUrl: String) {
        this.socketUrl = socketUrl
    }

    /**
     * True only when a reconnect is wanted, the socket is closed and no attempt is pending.
     */
    override fun shouldReconnectWS(): Boolean {
        return shouldReconnect && !isSocketOpen && !triedToConnect
    }

    interface SocketListener {
        fun onMessage(message: String)
    }
}
