/*
 * Launches the photo editor activity with a settings list and turns its result intent into an
 * EditorResult. createIntent targets the injected editorClass when one is given, otherwise
 * PhotoEditorBuilder.j, and hands the settings to PhotoEditorBuilder.h on that intent. parseResult
 * wraps any returned intent; when none came back it builds a system-cancelled result tagged with
 * the PESDK config type.
 */
package app.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import config.ConfigType
import contract.EditorContract
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import result.EditorResult

class PhotoEditorContract(
    private val editorClass: Class<out Activity>? = null
) : EditorContract<SettingsList, EditorResult>() {

    override fun createIntent(context: Context, input: SettingsList): Intent {
        val intent = Intent(
            context,
            editorClass ?: ly.img.android.pesdk.ui.activity.PhotoEditorBuilder.j
        )
        PhotoEditorBuilder(intent).h(input)
        return intent
    }

    /**
     * resultCode is never read, so only whether data is null decides the branch, and a non-null
     * intent is wrapped even when the activity was cancelled.
     */
    override fun parseResult(resultCode: Int, data: Intent?): EditorResult {
        return if (data == null) {
            // No result intent: report a cancellation by the system
            EditorResult.Builder(EditorResult.ResultCode.CANCELED_BY_SYSTEM).apply {
                setConfigType(ConfigType.PESDK)
                // A fresh PhotoEditorSettingsList(false) is attached so the cancelled result still
                // carries a settings list.
                setSettingsList(ly.img.android.pesdk.PhotoEditorSettingsList(false))
            }.build()
        } else {
            EditorResult(data)
        }
    }
}
