/*
 * Wraps a MediaCodec built by CodecFactory from a MediaFormat and forwards buffer queueing,
 * dequeueing, start, stop and release calls to it. The usual MediaCodec order applies: start
 * before working with buffers, then stop and release at the end.
 */
package app.media

import android.media.MediaCodec
import android.media.MediaFormat
import codec.CodecFactory
import ly.img.android.pesdk.backend.decoder.AudioSource

class CodecWrapper(private val format: MediaFormat) {

    private val codec: MediaCodec = CodecFactory.createCodec(format)
    /**
     * When the source gives no format info, an empty MediaFormat goes to the factory instead.
     */
    constructor(source: AudioSource) : this(source.fetchFormatInfo()?.native ?: MediaFormat())

    fun dequeueInput(timeoutUs: Long) = codec.dequeueInputBuffer(timeoutUs)
    fun dequeueOutput(outputBufferInfo: MediaCodec.BufferInfo, timeoutUs: Long) = codec.dequeueOutputBuffer(outputBufferInfo, timeoutUs)
    fun getCodec() = codec
    fun getFormat() = format
    fun queueInput(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
    }

    fun release() = codec.release()
    fun releaseOutput(index: Int, render: Boolean) = codec.releaseOutputBuffer(index, render)
    fun signalEndOfInput() = codec.signalEndOfInputStream()
    fun start() = codec.start()
    fun stop() = codec.stop()
}
