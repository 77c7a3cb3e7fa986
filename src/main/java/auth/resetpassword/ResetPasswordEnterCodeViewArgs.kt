/*
 * Builds the code-entry screen's navigation arguments from a Bundle, holding one flag that falls
 * back to false when its key is missing.
 */
package auth.resetpassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetPasswordEnterCodeViewArgs (
    val didPassExpire: Boolean
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordEnterCodeViewArgs {
            // Sets the bundle's class loader to this class's own before any key is read.
            bundle.setClassLoader(ResetPasswordEnterCodeViewArgs::class.java.classLoader)
            val didPassExpire: Boolean
            if (bundle.containsKey("didPassExpire")) {
                didPassExpire = bundle.getBoolean("didPassExpire")
            } else {
                didPassExpire = false
            }
            return ResetPasswordEnterCodeViewArgs(didPassExpire)
        }
    }
}
