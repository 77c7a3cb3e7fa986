/*
 * Factory that gives a new low-memory flag, starting false, on each call.
 */
package com.mirerio.searchscreen.hashtagFeed

import androidx.lifecycle.MutableLiveData

val HashTagFeedLowMemory: () -> MutableLiveData<Boolean> = { MutableLiveData(false) }
