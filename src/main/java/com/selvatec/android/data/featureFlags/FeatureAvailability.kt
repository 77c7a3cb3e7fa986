/*
 * Two values marking a feature as available or unavailable.
 */
package com.selvatec.android.data.featureFlags

enum class FeatureAvailability {
    Available,
    Unavailable,
}
