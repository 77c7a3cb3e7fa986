/*
 * Distinguishes three export sources, TEMP, USER_URI and GALLERY_URI, with no data attached.
 */
package editor.export;

public enum ExportSource {
    TEMP,
    USER_URI,
    GALLERY_URI
}
