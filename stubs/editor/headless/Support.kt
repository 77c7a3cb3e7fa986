/* Stand-in for the editor SDK (see headless/Headless.kt): a document read from work data, and the shared render state. */
package support

import android.os.Parcel
import android.os.Parcelable
import androidx.work.Data
import java.util.concurrent.atomic.AtomicInteger

object InputDataReader {
    /** The Parcelable stored under [key] as the bytes of a Parcel, or null. */
    @JvmStatic
    fun <T : Parcelable> read(data: Data, key: String): T? {
        val bytes = data.getByteArray(key) ?: return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return parcel.readParcelable(InputDataReader::class.java.classLoader)
        } finally {
            parcel.recycle()
        }
    }
}

class StateHolder private constructor() {
    val renderState = SharedRenderState()

    /** The render state, counted by its users. */
    class SharedRenderState {
        private val users = AtomicInteger()
        val value = RenderState()

        fun acquire() = users.incrementAndGet()

        fun release() = users.decrementAndGet()
    }

    class RenderState {
        /** Runs a render step and gives its result. */
        fun <T> runAndWait(step: () -> T): T? = step()
    }

    companion object {
        private val instance = StateHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
