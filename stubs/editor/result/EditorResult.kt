/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): what an
 * editing session returns, read from and written to its result intent.
 */
package result

import android.content.Intent
import android.net.Uri
import config.ConfigType
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

class EditorResult(val intent: Intent) {
    enum class ResultCode { CANCELED, CANCELED_BY_SYSTEM, EXPORT_DONE }

    val resultCode: ResultCode get() = ResultCode.valueOf(intent.getStringExtra(RESULT_CODE) ?: ResultCode.CANCELED_BY_SYSTEM.name)

    /** The exported file, when the session exported one. */
    val resultUri: Uri? get() = intent.getStringExtra(RESULT_URI)?.let(Uri::parse)

    class Builder(resultCode: ResultCode) {
        private val intent = Intent().putExtra(RESULT_CODE, resultCode.name)

        fun setConfigType(configType: ConfigType) = apply { intent.putExtra(CONFIG_TYPE, configType) }

        fun setSettingsList(settings: SettingsList) = apply { intent.putExtra(SETTINGS_LIST, settings) }

        fun setResultUri(uri: Uri) = apply { intent.putExtra(RESULT_URI, uri.toString()) }

        fun build() = EditorResult(intent)
    }

    companion object {
        private const val RESULT_CODE = "EDITOR_RESULT_CODE"
        private const val RESULT_URI = "EDITOR_RESULT_URI"
        private const val CONFIG_TYPE = "EDITOR_CONFIG_TYPE"
        const val SETTINGS_LIST = "EDITOR_SETTINGS_LIST"
    }
}
