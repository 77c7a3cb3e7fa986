/*
 * Mutable holder for a gender id and name, defaulting to 0 and null.
 */
package com.selvatec.android.data

import h7.c_2

class GenderInfo(
    @c_2("id")
    var id: Long = 0,
    @c_2("name")
    var name: String? = null
)
