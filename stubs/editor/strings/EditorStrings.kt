/* Stand-in for the editor SDK (not served by any registry): the string of its main menu. */
package app.editor.resources

import com.welledor.sdk.R

object EditorStrings {
    @JvmField val pesdk_editor_title_name = R.string.pesdk_editor_title_name
}
