/*
 * Declares file-private zero-based indices for three touch pointers.
 */
package com.selvatec.android.utils

private const val POINTER_1 = 0
private const val POINTER_2 = 1
private const val POINTER_3 = 2
