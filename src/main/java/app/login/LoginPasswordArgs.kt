/*
 * Holds one boolean navigation argument and rebuilds it from a Bundle through the static
 * fromBundle factory.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginPasswordArgs(
    val cameFromSignUp: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginPasswordArgs {
            bundle.classLoader = LoginPasswordArgs::class.java.classLoader
            val __cameFromSignUp : Boolean
            // A missing key yields false, so a Bundle without this argument still produces a valid
            // instance.
            if (bundle.containsKey("cameFromSignUp")) {
                __cameFromSignUp = bundle.getBoolean("cameFromSignUp")
            } else {
                __cameFromSignUp = false
            }
            return LoginPasswordArgs(__cameFromSignUp)
        }
    }
}
