/* Stand-in for the editor SDK (see config/ConfigType.kt): a render operation whose result is a GL texture. */
package ly.img.android.pesdk.backend.operator.rox

import render.RenderRequest
import render.RenderResult
import texture.GlTexture

abstract class RoxGlOperation : RoxOperation() {
    protected abstract fun doOperation(requested: RenderRequest): GlTexture

    override fun doOperation(requested: RenderRequest, forResult: RenderResult) {
        forResult.texture = doOperation(requested)
    }

    override fun setup() = Unit
}
