/*
 * Orders Media items with the newest date first and, as a side effect, appends each compared
 * item's non-null, non-empty folder to the shared folders list once per comparison.
 */
package com.selvatec.android.ui.social.uploadContent

import java.util.Comparator

class SortFilesByDateDescending<T>(val folders: MutableList<String>) : Comparator<T>{

    override fun compare(o1: T, o2: T): Int {
        if ((o2 as Media).folder != null && o2.folder != ""){
            this.folders.add(o2.folder!!)
        }
        val date = o2.date
        if ((o1 as Media).folder != null && o1?.folder != ""){
            this.folders.add(o1.folder!!)
        }
        // The arguments are swapped, so dates 9 and 5 return 1 and the item dated 9 sorts first.
        return compareValues(date, o1?.date)
    }

}
