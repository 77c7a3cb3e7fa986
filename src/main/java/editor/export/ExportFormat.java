/*
 * Enumerates export formats, each pairing a MediaType with a MIME type string and a file suffix
 * that includes its dot.
 */
package editor.export;

import model.MediaType;

public enum ExportFormat {
    AUTO(MediaType.UNKNOWN, "", ""),
    IMAGE_JPEG(MediaType.IMAGE, "image/jpeg", ".jpg"),
    IMAGE_PNG(MediaType.IMAGE, "image/png", ".png"),
    VIDEO_MP4(MediaType.VIDEO, "video/avc", ".mp4"),
    VIDEO_VP8(MediaType.VIDEO, "video/x-vnd.on2.vp8", ".webm");

    /**
     * getExtension returns the suffix held in category, and getCategory returns the MediaType held
     * in extension. The constructor takes them in the order media type, MIME type, suffix.
     */
    private final MediaType extension;
    private final String mimeType;
    private final String category;

    ExportFormat(MediaType extension, String mimeType, String category) {
        this.extension = extension;
        this.mimeType = mimeType;
        this.category = category;
    }

    public final String getExtension() {
        return category;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final MediaType getCategory() {
        return extension;
    }
}
