/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): a list of entries that travels in a Parcel
 * and tells its callbacks of entries added, replaced and removed.
 */
package ly.img.android.pesdk.utils

import android.os.Parcel
import android.os.Parcelable

open class DataSourceArrayList<T> : ArrayList<T>, Parcelable {
    interface Callback {
        fun onItemAdded(list: List<*>, index: Int)
        fun onItemChanged(list: List<*>, index: Int)
        fun onItemRemoved(list: List<*>, index: Int)
        fun onItemReplaced(list: List<*>, index: Int)
        fun onItemRangeAdded(list: List<*>, from: Int, to: Int)
        fun onItemRangeChanged(list: List<*>, from: Int, to: Int)
        fun onItemRangeRemoved(list: List<*>, from: Int, to: Int)
        fun onListChanged(list: List<*>)
    }

    @Transient private val callbacks = ArrayList<Callback>()

    constructor() : super()

    fun addCallback(callback: Callback) {
        if (callback !in callbacks) callbacks += callback
    }

    fun removeCallback(callback: Callback) = callbacks.remove(callback)

    override fun add(element: T) = super.add(element).also { callbacks.toList().forEach { it.onItemAdded(this, size - 1) } }

    override fun set(index: Int, element: T) = super.set(index, element).also { callbacks.toList().forEach { it.onItemReplaced(this, index) } }

    override fun removeAt(index: Int) = super.removeAt(index).also { callbacks.toList().forEach { it.onItemRemoved(this, index) } }

    override fun clear() = super.clear().also { callbacks.toList().forEach { it.onListChanged(this) } }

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
