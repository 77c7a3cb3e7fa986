/*
 * Instagram login: asks the Instagram sign-in provider for an access token and hands it back to
 * the caller as the "token" extra with RESULT_OK, or RESULT_CANCELED when the login gives none.
 */
package com.selvatec.android.socialNetworking.instagram

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import stubs.signin.InstagramSignIn

class AInstagramAuth : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = InstagramSignIn.requestToken(this)
        if (token != null) {
            setResult(RESULT_OK, Intent().putExtra("token", token))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, AInstagramAuth::class.java)
    }
}
