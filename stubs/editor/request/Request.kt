/* Stand-in for the editor SDK (see render/Render.kt): a render request under its other name, and the request for an operation's source. */
package request

import render.CachedRequest

typealias RenderRequest = render.RenderRequest

object RequestSource {
    /** A request for the source of an operation, as [requested] asks; recycle it after use. */
    @JvmStatic
    fun obtainFrom(requested: RenderRequest) = CachedRequest.createFor(requested)
}
