/*
 * Marker interface with no members; UploadMediaPickerCamera is one implementation.
 */
package com.selvatec.android.data.domain

interface UploadMediaPickerUi
