/*
 * Mixes 16-bit PCM samples and streams them to a stereo AudioTrack at the given sample rate. The
 * static helpers combine two sample arrays element by element, weighted by a volume balance. A
 * background loop keeps running while its condition holds and the queue has entries, and it writes
 * buffers only while the track is playing. The queue is read under a fair read-write lock.
 */
package app.media

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.math.roundToInt
import ly.img.android.pesdk.utils.E_2
import ly.img.android.pesdk.utils.H_2
import ly.img.android.pesdk.utils.J_2
import ly.img.android.pesdk.utils.w_2

class SharedAudioMixer(private val sampleRate: Int = 48000) {
    companion object {
        private val shared = SharedAudioMixer()

        fun mixInto(result: ShortArray, samplesToAdd: ShortArray, volume: Float = 0f) {
            // Mixing writes in place into result, so both arrays must be the same length.
            if (result.size != samplesToAdd.size) {
                throw IllegalArgumentException("array size must be equal")
            }
            for (i in result.indices) {
                result[i] = mixSample(result[i], samplesToAdd[i], volume).toShort()
            }
        }

        /**
         * Volume shifts weight between the inputs. At 0.5 the original is scaled by 0.5 and the
         * added sample by 1. At -0.5 the original keeps 1 and the added sample gets 0.5. At 0 the
         * two are simply summed. The rounded sum goes to w_2.c along with the Short range bounds.
         */
        fun mixSample(original: Short, sampleToAdd: Short, volume: Float = 0f): Int {
            return w_2.c((original * (1f - volume).coerceAtMost(1f) + sampleToAdd * (1f + volume).coerceAtMost(1f)).roundToInt(), Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
        }
    }

    private val bufferSize = AudioTrack.getMinBufferSize(
      sampleRate,
      AudioFormat.CHANNEL_OUT_STEREO,
      AudioFormat.ENCODING_PCM_16BIT
    )
    private val track = AudioTrack(
      AudioManager.STREAM_MUSIC,
      sampleRate,
      AudioFormat.CHANNEL_OUT_STEREO,
      AudioFormat.ENCODING_PCM_16BIT,
      bufferSize,
      AudioTrack.MODE_STREAM
    )
    private val lock = ReentrantReadWriteLock(true)

    private val queue = HashSet<Any>()
    private val loopAction: (loop: H_2) -> Unit = {
        while (it.a && queue.size > 0) {
            if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
                // getMinBufferSize returns bytes and each 16-bit sample takes two, so halving
                // gives the sample count.
                val mixerBuffer = ShortArray(bufferSize / 2)
                val bufferToMix = ShortArray(bufferSize / 2)
                lock.read {
                    // no queued entry is of a mixable type, so any entry throws here
                    for (source in queue) {
                        (source as Nothing?)!!
                    }
                }
                track.write(mixerBuffer, 0, mixerBuffer.size)
            }
        }
    }
    private val mixerThread = E_2(initValue = {
        val thread = J_2("audio mixer", loopAction)
        track.play()
        thread.start()
        thread
    })
}
