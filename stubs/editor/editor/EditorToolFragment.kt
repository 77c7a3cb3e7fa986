/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): the base of
 * a tool panel that the editor opens, e.g. an audio category's own panel.
 */
package editor

import androidx.fragment.app.Fragment
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.activity.EditorActivity

abstract class EditorToolFragment : Fragment() {
    /** The settings of the editor that shows this panel. */
    val stateHandler: StateHandler get() = (requireActivity() as EditorActivity).stateHandler

    open fun onToolOpened() = Unit

    open fun onToolClosed() = Unit

    /** Frees what the panel holds once the editor closes it for good. */
    open fun releaseTool() = Unit

    /** Lays the track (null: none) under the video; restart: whether its preview starts again. */
    fun setAudioTrack(track: AudioTrackAsset?, restart: Boolean) {
        stateHandler.audioTrack = track
    }
}
