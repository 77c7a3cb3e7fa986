/*
 * Immutable event payload carrying a single file path string.
 */
package com.selvatec.android.events

class MediaTakenEvent(val filePath: String)
