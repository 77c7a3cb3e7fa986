/*
 * Callback that accepts a Resource in any state and does nothing with it.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.network.utils.Resource

internal object ResourceNoOpObserver : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {}
}
