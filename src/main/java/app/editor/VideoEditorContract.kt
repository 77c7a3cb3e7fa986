/*
 * Launches the video editor activity with a settings list and converts whatever it returns into an
 * EditorResult. createIntent uses the injected editorClass if set, else VideoEditorBuilder.h, and
 * then passes the settings through VideoEditorBuilder.h on the new intent. parseResult wraps a
 * returned intent as is, or builds a system-cancelled result marked with the VESDK config type
 * when no intent arrived.
 */
package app.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import config.ConfigType
import contract.EditorContract
import ly.img.android.pesdk.VideoEditorSettingsList
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.activity.VideoEditorBuilder
import result.EditorResult

class VideoEditorContract(
    private val editorClass: Class<out Activity>? = null
) : EditorContract<SettingsList, EditorResult>() {

    override fun createIntent(context: Context, input: SettingsList): Intent {
        val intent = Intent(
            context,
            editorClass ?: ly.img.android.pesdk.ui.activity.VideoEditorBuilder.h
        )
        VideoEditorBuilder(intent).h(input)
        return intent
    }

    /**
     * The branch depends only on data being null, because resultCode is ignored here.
     */
    override fun parseResult(resultCode: Int, data: Intent?): EditorResult {
        return if (data == null) {
            // No result intent: report a cancellation by the system
            EditorResult.Builder(EditorResult.ResultCode.CANCELED_BY_SYSTEM).apply {
                setConfigType(ConfigType.VESDK)
                // Attaching a new VideoEditorSettingsList(false) gives the cancelled result a
                // settings list of the video kind.
                setSettingsList(ly.img.android.pesdk.VideoEditorSettingsList(false))
            }.build()
        } else {
            EditorResult(data)
        }
    }
}
