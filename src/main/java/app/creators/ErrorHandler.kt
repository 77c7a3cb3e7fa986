/*
 * Turns an error into the text a toast shows: the server's message (the generic CODE_MESSAGE
 * when there is none), or a string resource read through the app's context.
 */
package app.creators

import android.content.Context
import com.selvatec.android.network.NetworkUtils
import org.koin.core.context.GlobalContext

object ErrorHandler {
    fun getMessageError(message: String?): String = message ?: NetworkUtils.CODE_MESSAGE

    fun getMessageError(stringId: Int): String = GlobalContext.get().get<Context>().getString(stringId)
}
