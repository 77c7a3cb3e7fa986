/*
 * Subclasses FileProvider without adding or overriding anything.
 */
package com.selvatec.android.utils

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
