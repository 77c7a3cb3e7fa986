/*
 * Stand-in for the commercial photo and video editor SDK (not served by any registry): which editor
 * a settings list configures, and the setting keys that only the video editor knows.
 */
package config

enum class ConfigType {
    UNKNOWN, PESDK, VESDK;

    /** The video editor knows every setting; the photo editor only those that are not video-only. */
    fun supports(key: SettingKey): Boolean = this == VESDK || !key.videoOnly
}

class SettingKey(val videoOnly: Boolean) {
    companion object {
        @JvmField val TRANSFORM = SettingKey(false)
    }
}
