/*
 * Request body that trades the stored refresh token for a new access token.
 */
package com.selvatec.android.data.authBodies

data class RefreshTokenBody(val refreshToken: String)
