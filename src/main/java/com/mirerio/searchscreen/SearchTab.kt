/*
 * Four file-private tab values, each with a fixed index from 0 to 3.
 */
package com.mirerio.searchscreen

internal enum class SearchTab(val index: Int) {
    Posts(0),
    Citizens(1),
    Flows(2),
    Tags(3)
}
