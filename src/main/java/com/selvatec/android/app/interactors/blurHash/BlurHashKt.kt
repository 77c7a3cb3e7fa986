/*
 * Defines the default entry count for the BlurHash drawable cache.
 */
package com.selvatec.android.app.interactors.blurHash

const val LUR_SIZE = 100
