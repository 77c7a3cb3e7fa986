/*
 * Two-way choice, Network or Cache, carrying no data or behaviour.
 */
package com.selvatec.android.data

enum class NetworkPolicy {
    Network,
    Cache
}
