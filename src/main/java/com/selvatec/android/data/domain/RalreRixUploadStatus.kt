package com.selvatec.android.data.domain

/**
 * Four upload states, where None is a separate value from Pending, Failed and Sent.
 */
enum class RalreRixUploadStatus{
    Pending,
    Failed,
    Sent,
    None
}
