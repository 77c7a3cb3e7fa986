package com.selvatec.android.network

import okio.Buffer
import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import com.selvatec.android.exceptions.ApiException
import retrofit2.HttpException
import com.selvatec.android.exceptions.InstagramApiException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.HttpUrl
import okhttp3.RequestBody
import timber.log.Timber

object NetworkUtils {
    /**
     * Code returned for any throwable that is not an HttpException, so callers can tell it apart
     * from an HTTP status.
     */
    const val CODE_ERROR = -2

    /**
     * Message returned for non-HTTP throwables and as the last fallback; its value is its own
     * name, so callers can compare against it.
     */
    const val CODE_MESSAGE = "CODE_MESSAGE"

    /**
     * Parses the exception's message text, not its response body, as an ApiException JSON object.
     * Returns null for non-HTTP throwables, for a null message, or when parsing throws
     * IOException.
     */
    fun getApiException(throwable: Throwable): ApiException? {
        return if (throwable is HttpException) {
            val jsonAdapter = Moshi.Builder().build().adapter(ApiException::class.java)
            try {
                throwable.message?.let { jsonAdapter.fromJson(it) }
            } catch (e: IOException) {
                Timber.d(e, "Can not parse api error")
                null
            }
        } else {
            null
        }
    }

    /**
     * Prefers the code field of the parsed error body and falls back to the HTTP status when there
     * is no body, the parse yields no code, or parsing throws IOException. Example: a 400 whose
     * body has code 220 returns 220, and a 400 with no body returns 400.
     */
    fun getApiNetworkError(throwable: Throwable): Int {
        return if (throwable is HttpException) {
            val jsonAdapter = Moshi.Builder().build().adapter(ApiException::class.java)
            val errorBody = throwable.response()?.errorBody() ?: return throwable.code()
            try {
                jsonAdapter.fromJson(errorBody.string())?.code
                    ?: throwable.code()
            } catch (e: IOException) {
                Timber.d(e, "Can not parse api error")
                throwable.code()
            }
        } else {
            CODE_ERROR
        }
    }

    /**
     * Same fallback order as getApiNetworkError, but for the message: the body's message field,
     * else the exception's message().
     */
    fun getApiNetworkMessage(throwable: Throwable): String {
        return if (throwable is HttpException) {
            val jsonAdapter = Moshi.Builder().build().adapter(ApiException::class.java)
            val errorBody = throwable.response()?.errorBody() ?: return throwable.message()
            try {
                jsonAdapter.fromJson(errorBody.string())?.message ?: throwable.message()
            } catch (e: IOException) {
                Timber.d(e, "Can not parse api error")
                throwable.message()
            }
        } else {
            CODE_MESSAGE
        }
    }

    /**
     * Parses with Gson and returns message and code together. A non-empty message wins, otherwise
     * bigMessage is used, and a missing code becomes 0. Example: an empty message, bigMessage Try
     * later and code 7 give (Try later, 7).
     */
    fun getApiNetworkMessageAndCode(throwable: Throwable): Pair<String, Int> {
        if (throwable is HttpException) {
            val errorBody = throwable.response()?.errorBody()
            if (errorBody != null) {
                try {
                    val apiException = Gson().fromJson(errorBody.string(), ApiException::class.java)

                    // The compiler treats apiException as non-null, hence the suppression; the
                    // checks still guard a null parse result, which gives (CODE_MESSAGE, 0).
                    @Suppress("SENSELESS_COMPARISON")
                    return when {
                        apiException != null && // check if API returned an empty Error Message
                            !apiException.message.isNullOrEmpty() -> {
                            Pair(apiException.message ?: CODE_MESSAGE, apiException.code ?: 0)
                        }

                        apiException != null -> {
                            Pair(apiException.bigMessage ?: CODE_MESSAGE, apiException.code ?: 0)
                        }
                        else -> {
                            Pair(CODE_MESSAGE, 0)
                        }
                    }
                } catch (e: JsonParseException) {
                    // Only JsonParseException is caught. It falls through to the exception's own
                    // message and HTTP code, the same pair used when there is no error body.
                    Timber.d(e, "Can not parse api error")
                }
            }

            return Pair(throwable.message ?: CODE_MESSAGE, throwable.code())
        } else {
            return Pair(CODE_MESSAGE, CODE_ERROR)
        }
    }

    fun getInstagramApiException(throwable: Throwable): InstagramApiException? {
        return if (throwable is HttpException) {
            val jsonAdapter = Moshi.Builder().build().adapter(InstagramApiException::class.java)
            try {
                throwable.message?.let { jsonAdapter.fromJson(it) }
            } catch (e: IOException) {
                Timber.d(e, "Can not parse api error")
                null
            }
        } else {
            null
        }
    }

    fun getNetworkError(throwable: Throwable): Int {
        return if (throwable is HttpException) {
            throwable.code()
        } else {
            CODE_ERROR
        }
    }

    /**
     * Copies the body into an in-memory buffer and masks it for logging. A null body gives an
     * empty string, and an IOException gives the fixed text did not work.
     */
    fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            request?.writeTo(buffer) ?: return ""
            stringObfuscation(buffer.readUtf8())
        } catch (e: IOException) {
            "did not work"
        }
    }

    /**
     * Parses the text as a JSON object into a map and rebuilds it as a Bundle whose string form is
     * returned. Each value is stored as its toString(), except keys in HIDDEN_PROPERTIES, which
     * get hidden value, and null keys are skipped. Any exception, such as a body that is not a
     * JSON object, gives an empty string. Example: {"user":"u","password":"p"} keeps user as u and
     * shows password as hidden value.
     */
    fun stringObfuscation(stringToObfc: String): String {
        return try {
            val mapType: Type = object : TypeToken<Map<String?, Any?>?>() {}.type
            val adapter: Map<String?, Any?> = Gson().fromJson(stringToObfc, mapType)

            val bundle = Bundle()
            adapter.keys.map { key ->
                key?.let {
                    if (!HIDDEN_PROPERTIES.contains(it)) {
                        bundle.putString(it, adapter[it].toString())
                    } else {
                        bundle.putString(it, "hidden value")
                    }
                }
            }
            val valueSTring = bundle.toString()

            valueSTring
        } catch (e: Exception) {
            ""
        }
    }

    val HIDDEN_PROPERTIES =
        listOf(
            "password",
            "code",
            "newPassword",
            "token",
            "accessToken",
            "refreshToken",
            "clientSecret",
            "clientId",
            "grantType",
            "deviceInfo",
            "phoneNumber",
            "totpCode",
        )

    /**
     * Returns true only for the URLs listed below when the error is not one of that endpoint's
     * expected errors. The first three checks apply to every URL, so an unknown domain, a message
     * containing has no media, or a code in filteredCodes gives false, as do unlisted URLs. URL
     * checks are substring matches on the full URL, and the first match decides.
     */
    fun filterOutRequests(
        requestUrl: HttpUrl,
        responseBody: String,
    ): Boolean {
        val adapter = Moshi.Builder().build().adapter(ApiException::class.java)

        // A body that is not valid JSON makes the Moshi adapter throw, and nothing here catches
        // it.
        val apiException = adapter.fromJson(responseBody)
        // Missing fields default to 0 or empty strings, so a null parse result reaches the URL
        // checks with code 0.
        val errorCode = apiException?.code ?: 0
        val errorMessage = apiException?.message ?: ""
        val dialogErrorMessage = apiException?.bigMessage ?: ""
        val filteredCodes = listOf(1, 20, 50, 59, 150, 185, 270, 290, 380, 390)
        val errorDomain = apiException?.domain ?: ""

        return when {
            errorDomain == DomainUnknown -> {
                false
            }
            errorMessage.contains("has no media") -> {
                false
            }
            filteredCodes.indexOf(errorCode) != -1 -> {
                false
            }
            requestUrl.toString().contains("/auth/influencer/login") -> {
                !errorMessage.contains("invalid_grant") &&
                    !(apiException?.code != null && apiException.code == 1)
            }
            requestUrl.toString().contains("/comments/report") -> {
                errorCode != 190
            }
            // True only if bigMessage names neither phone error and message is null or contains
            // the fetch phrase; the ?: true makes a null message count as a match.
            requestUrl.toString().contains("influencers/phone-verification-code") -> {
                !dialogErrorMessage.contains("Twilio could not fetch") &&
                    !dialogErrorMessage.contains("InvalidPhoneNumber") &&
                    (apiException?.message?.contains("Could not fetch any data for phoneNumber") ?: true)
            }
            requestUrl.toString().contains("influencers/password-reset-code-request") -> {
                errorCode != 220 && !errorMessage.contains("One or more validation errors occurred")
            }
            requestUrl.toString().contains("influencers/reset-password-with-code") -> {
                !(
                    errorCode == 4 ||
                        errorCode == 450 ||
                        errorMessage.contains("has expired") ||
                        errorMessage.contains("password must be at least 6 characters")
                )
            }
            requestUrl.toString().contains("/payouts/paypal") -> {
                !errorMessage.contains("is not otp verified")
            }
            requestUrl.toString().contains("influencers/me/username") -> {
                !errorMessage.contains("We're sorry, this username is already in use. Please enter a different username.")
            }
            requestUrl.toString().contains("request/sms/change-email") -> {
                !errorMessage.contains("You have to wait 60 seconds before asking for new code")
            }
            requestUrl.toString().contains("sms/delete-account") -> {
                !errorMessage.contains("You have to wait 60 seconds before asking for new code") &&
                    !errorMessage.contains("Influencer already deleted.")
            }
            requestUrl.toString().contains("eightusersapi/creators-content") -> {
                !errorMessage.contains("not found")
            }
            requestUrl.toString().contains("/influencers/me/submit-for-moderation") -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * True only when the body parses to an error with code 1; a parse exception or a missing code
     * gives false.
     */
    private fun emptyApproovToken(responseBody: String): Boolean {
        val apiException = try {
            Gson().fromJson(responseBody, ApiException::class.java)
        } catch (ex: Exception) {
            null
        }

        return apiException?.code != null && apiException.code == 1
    }

    /**
     * Returns false when the URL contains any listed login, OTP, password-reset, phone or username
     * path. A /citizen/feed URL also gives false when its body is an error with code 1, and
     * responseBody is read only in that case. Every other URL gives true.
     */
    fun filterOutOtpRequests(
        requestUrl: HttpUrl,
        responseBody: String,
    ): Boolean {
        return !requestUrl.toString().contains("totp/verify") &&
            !requestUrl.toString().contains("totp/request/sms") &&
            !requestUrl.toString().contains("reset-password-with-code") &&
            !requestUrl.toString().contains("verify-phone") &&
            !requestUrl.toString().contains("phone-verification-code") &&
            !requestUrl.toString().contains("validate-password-reset-code") &&
            !requestUrl.toString().contains("password-reset-code-request") &&
            !requestUrl.toString().contains("me/username") &&
            !requestUrl.toString().contains("me/email-verification-code") &&
            !requestUrl.toString().contains("me/phone-verification-code") &&
            !requestUrl.toString().contains("mobile/login") &&
            !requestUrl.toString().contains("mobile/refresh") &&
            // Approov Errors not fatal
            (!requestUrl.toString().contains("/citizen/feed") || !emptyApproovToken(responseBody))
    }

    /**
     * Domain value that makes filterOutRequests return false before any URL check.
     */
    const val DomainUnknown = "unknown"
}
