/*
 * Signs the user in with Google through Credential Manager and hands back an ID token.
 * oneTapSignIn builds a Google ID option from the web_client_id string resource, requests a
 * credential on the main dispatcher and passes the response to handleSignInResult, which unpacks
 * the token and calls onSuccess. Any exception thrown along the way goes to onError instead.
 * handleSignOut clears the stored credential state on the IO dispatcher.
 */
package com.selvatec.android.utils

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.welledor.sdk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object GoogleSignInService {

    /**
     * Only a CustomCredential of the Google ID token type reaches onSuccess. Other credential
     * types, or a token that fails to parse, end without calling either callback.
     */
    private fun handleSignInResult(result: GetCredentialResponse, onSuccess: (String?) -> Unit) {
        try {
            val credential = result.credential
            if (credential is CustomCredential) {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(credential.data)
                        onSuccess(googleIdTokenCredential.idToken)

                    } catch (e: GoogleIdTokenParsingException) {
                    }
                }
            } else {
                Timber.d("onActivityResult", "No ID token!")
            }
        } catch (e: Exception) {
            Timber.d("onActivityResult", "ApiException No ID token!")
        }
    }

    fun handleSignOut(context: Context) {
        val credentialManager = CredentialManager.create(context)
        // Runs in a new scope, so the caller gets no signal when clearing finishes or fails.
        CoroutineScope(Dispatchers.IO).launch {
            credentialManager.clearCredentialState(ClearCredentialStateRequest())

        }
    }

    fun oneTapSignIn(context: Context, onSuccess: (String?) -> Unit, onError: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            // With filtering by authorized accounts turned off, every Google account on the device
            // is offered, not only ones used before.
            try {
                // Get App Resources
                val googleIdOptions = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(context.getString(R.string.web_client_id))
                    .build()

                // Build the credential request
                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOptions)
                    .build()
                // Create the Credential Manager and Get the credential
                val credentialManager = CredentialManager.create(context)
                // Suspends until the user picks an account. Cancellation, or having no usable
                // credential, surfaces as GetCredentialException and is routed to onError.
                val result = credentialManager.getCredential(
                    request = request,
                    context = context,
                )
                if (result != null) {
                    handleSignInResult(result, onSuccess)
                } else {
                    onError()
                }
            } catch (ex: GetCredentialException) {
                onError()
            } catch (ex: Exception) {
                onError()
            }
        }
    }
}
