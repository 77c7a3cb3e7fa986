/*
 * Callback that takes a Resource and performs no action with it.
 */
package app.friends

import com.selvatec.android.network.utils.Resource

object ResourceIgnorer : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {}
}
