/*
 * Defines a file-private toast duration of 3000 milliseconds, three seconds.
 */
package com.selvatec.android.ui.components.topToast

private const val TOAST_DURATION = 3000L
