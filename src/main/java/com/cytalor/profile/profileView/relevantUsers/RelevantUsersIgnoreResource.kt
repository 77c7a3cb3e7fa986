/*
 * Callback that takes a resource of any type and does nothing with it.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.network.utils.Resource

internal object RelevantUsersIgnoreResource : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) = Unit
}
