/* Stand-in for the editor SDK (see decoder/Sources.kt): an audio track the video editor can lay under a video. */
package ly.img.android.pesdk.backend.model.config

import ly.img.android.pesdk.backend.decoder.AudioSource

class AudioTrackAsset(val id: String, val audioSource: AudioSource)
