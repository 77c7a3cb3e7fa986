/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): how a settings value is kept for an undo -
 * as it is (a primitive or an immutable value) or as a copy (a mutable value such as a rect).
 */
package ly.img.android.pesdk.backend.model.constant

enum class RevertStrategy { PRIMITIVE, CLONE_REVERT }
