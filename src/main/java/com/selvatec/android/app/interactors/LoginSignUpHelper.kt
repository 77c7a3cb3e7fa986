/*
 * Contract for login by email or number, regular and Google sign-up, and session setup after
 * login; each returns an untyped Flow.
 */
package com.selvatec.android.app.interactors

import com.selvatec.android.data.CreateUserDto
import com.selvatec.android.data.GoogleUserDTO
import kotlinx.coroutines.flow.Flow

interface LoginSignUpHelper {
    suspend fun login(
        emailOrNumber: String,
        password: String,
    ): Flow<*>

    suspend fun signUp(newUser: CreateUserDto): Flow<*>

    suspend fun signUp(newUser: GoogleUserDTO): Flow<*>

    /**
     * expirationOfToken is nullable, so implementations must accept a token with no stated expiry.
     */
    fun setUpUserAfterLogin(
        token: String,
        expirationOfToken: Int?,
        refreshToken: String,
    ): Flow<*>
}
