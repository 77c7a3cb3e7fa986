/* Stand-in for the editor SDK (see config/ConfigType.kt): a list of entries that travels in a Parcel. */
package ly.img.android.pesdk.utils

import android.os.Parcel
import android.os.Parcelable

open class DataSourceArrayList<T> : ArrayList<T>, Parcelable {
    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : super() {
        parcel.readList(this as MutableList<Any?>, DataSourceArrayList::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeList(this)

    override fun describeContents() = 0

    companion object {
        /** A list read from a Parcel that Parcel.writeList wrote. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> fromParcel(parcel: Parcel, loader: ClassLoader?) = DataSourceArrayList<T>().apply { parcel.readList(this as MutableList<Any?>, loader) }

        @JvmField val CREATOR = object : Parcelable.Creator<DataSourceArrayList<*>> {
            override fun createFromParcel(source: Parcel) = DataSourceArrayList<Any?>(source)
            override fun newArray(size: Int) = arrayOfNulls<DataSourceArrayList<*>>(size)
        }
    }
}
