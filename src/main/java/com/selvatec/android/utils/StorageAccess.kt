/*
 * Three storage access levels: full, partial or denied.
 */
package com.selvatec.android.utils

enum class  StorageAccess {
    Full,Partial,Denied
}
