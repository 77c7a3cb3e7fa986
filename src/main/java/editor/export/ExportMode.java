/*
 * Lists the export policies: always, only if necessary, or a settings list alone.
 */
package editor.export;

public enum ExportMode {
    EXPORT_ALWAYS,
    EXPORT_IF_NECESSARY,
    EXPORT_ONLY_SETTINGS_LIST
}
