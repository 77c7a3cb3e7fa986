/*
 * Request body for a login with an email or phone number and a password.
 */
package com.selvatec.android.data.authBodies

data class LoginBody(val emailOrNumber: String, val password: String)
