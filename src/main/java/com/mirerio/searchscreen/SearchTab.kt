/*
 * Four file-private tab values, each with a fixed index from 0 to 3.
 */
package com.mirerio.searchscreen

private enum class SearchTab(val index: Int) {
    Posts(0),
    Citizens(1),
    Flows(2),
    Tags(3)
}
