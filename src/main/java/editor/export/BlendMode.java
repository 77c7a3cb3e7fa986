/*
 * Lists the blend modes and maps each one to a lowercase display label.
 */
package editor.export;

public enum BlendMode {
    NORMAL,
    OVERLAY,
    HARD_LIGHT,
    SOFT_LIGHT,
    MULTIPLY,
    DARKEN,
    LIGHTEN,
    SCREEN,
    COLOR_BURN;

    public String getLabel() {
        // Cases are keyed by ordinal rather than by constant, so reordering or inserting constants
        // shifts the labels. For example, ordinal 1, OVERLAY, gives "overlay".
        switch (this.ordinal()) {
            case 0:
                return "normal";
            case 2:
                return "hard light";
            case 3:
                return "soft light";
            case 4:
                return "multiply";
            case 5:
                return "darken";
            case 6:
                return "lighten";
            case 7:
                return "screen";
            case 8:
                return "color burn";
            case 1:
                return "overlay";
            default:
                return "";
        }
    }
}
