/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): what an
 * editing session returns (an intent), read from and written to its extras.
 */
package result

import android.content.Intent
import android.net.Uri
import config.ConfigType
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

class EditorResult(intent: Intent) : Intent(intent) {
    /** The result as an intent (it is one: a render job broadcasts it). */
    val intent: Intent get() = this

    enum class ResultCode { CANCELED, CANCELED_BY_SYSTEM, EXPORT_STARTED, EXPORT_DONE }

    val resultCode: ResultCode get() = ResultCode.valueOf(intent.getStringExtra(RESULT_CODE) ?: ResultCode.CANCELED_BY_SYSTEM.name)

    /** The exported file, when the session exported one. */
    val resultUri: Uri? get() = intent.getStringExtra(RESULT_URI)?.let(Uri::parse)

    class Builder(resultCode: ResultCode) {
        private val intent = Intent().putExtra(RESULT_CODE, resultCode.name)

        fun setConfigType(configType: ConfigType) = apply { intent.putExtra(CONFIG_TYPE, configType) }

        fun setSettingsList(settings: SettingsList) = apply { intent.putExtra(SETTINGS_LIST, settings) }

        fun setProduct(product: ConfigType) = setConfigType(product)

        fun setResultUri(uri: Uri?) = apply { intent.putExtra(RESULT_URI, uri?.toString()) }

        fun setSourceUri(uri: Uri?) = apply { intent.putExtra(SOURCE_URI, uri?.toString()) }

        fun build() = EditorResult(intent)
    }

    companion object {
        private const val RESULT_CODE = "EDITOR_RESULT_CODE"
        private const val RESULT_URI = "EDITOR_RESULT_URI"
        private const val SOURCE_URI = "EDITOR_SOURCE_URI"
        private const val CONFIG_TYPE = "EDITOR_CONFIG_TYPE"
        const val SETTINGS_LIST = "EDITOR_SETTINGS_LIST"
    }
}
