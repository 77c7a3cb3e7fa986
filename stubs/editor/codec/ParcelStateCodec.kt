/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the header a state writes ahead of its
 * fields in a Parcel, its class name, which reading checks.
 */
package codec

import android.os.Parcel

object ParcelStateCodec {
    @JvmStatic
    fun write(stateClass: Class<*>, dest: Parcel) = dest.writeString(stateClass.name)

    @JvmStatic
    fun read(stateClass: Class<*>, source: Parcel) {
        val name = source.readString()
        require(name == stateClass.name) { "Parcel holds $name, not ${stateClass.name}" }
    }
}
