/*
 * Handles SMS Retriever broadcasts: it pulls a six-digit code from the message and reports the
 * outcome to the listener given at construction. It reports the code on success, a timeout on the
 * timeout status, and a failure for any other status or when no code is found.
 */
package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver(private val listener: Listener) : BroadcastReceiver() {

    /**
     * Takes the first run of six digits anywhere in the text, so the message "1234567" yields
     * "123456".
     */
    private val codeRegex = "(\\d{6})".toRegex()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent?.extras ?: return
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status
            val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val code = codeRegex.find(message)?.value
                    if (code != null) listener.onCodeReceived(code) else listener.onFailure()
                }
                CommonStatusCodes.TIMEOUT -> listener.onTimeout()
                else -> listener.onFailure()
            }
        }
    }

    interface Listener {
        fun onCodeReceived(code: String)
        fun onTimeout()
        fun onFailure()
    }
}
