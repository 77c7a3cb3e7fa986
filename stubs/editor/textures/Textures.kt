/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the textures of its GL operations - a
 * texture and one that a frame buffer draws into. The stand-in editor renders nothing on GL: a frame
 * buffer texture keeps its size, filter and whether it records.
 */
package textures

import texture.GlTexture

typealias Texture = GlTexture

typealias GlTexture = texture.GlTexture

class FrameBufferTexture : GlTexture(0) {
    var filter = 0
        private set
    var isRecording = false
        private set

    fun setFilter(filter: Int) {
        this.filter = filter
    }

    /** Takes the size of another texture. */
    fun setSize(texture: GlTexture) {
        width = texture.width
        height = texture.height
    }

    fun startRecord(clear: Boolean, clearColor: Int) {
        isRecording = true
    }

    fun stopRecord() {
        isRecording = false
    }
}
