/*
 * String constants for the two comparison directions, "less" and "greater".
 */
package com.selvatec.android.data

internal object Direction {
  const val LESS: String = "less"

  const val GREATER: String = "greater"
}
