/*
 * Keeps a separate one-minute cooldown for each screen that requests one-time codes. Each screen
 * has its own last-start timestamp, and actionsAboutTimestampOnActiveView compares it with the
 * current wall-clock time. If a full minute has passed, it stamps that screen's field with
 * now and returns a full minute. Otherwise it returns the milliseconds still left. The state lives
 * in a process-wide object, so it survives screen changes, and the reset methods set a field back
 * to zero so the next check opens a new window.
 */
package com.selvatec.android.utils

import java.util.Date
import java.util.concurrent.TimeUnit

object OTPTimestampHelper {
    /**
     * This is an Int, unlike the two Long constants, but multiplying a Long by it still yields a
     * Long.
     */
    val MILLISECOND_PER_SEC = 1000
    val MILLISECOND_PER_MIN = 60 * 1000L
    val SECOND_PER_MIN = 60L

    /**
     * Each field is the epoch-millisecond start of that screen's current window. A value of 0
     * makes the elapsed time huge, so the next check always opens a new window.
     */
    private var timestampEmail: Long = 0L
    private var timestampPhone: Long = 0L
    private var timestampDeleteAccount: Long = 0L
    private var timestampGoogleAccountPassword: Long = 0L
    private var timestampGoogleAccountConnect: Long = 0L
    private var timestampWalletPayMeNow: Long = 0L
    private var timestampPaypalConnect: Long = 0L
    private var timestampEditSetPassword: Long = 0L
    private var timestampSignUpVerificationCode: Long = 0L

    /**
     * Returns the milliseconds left in the window that began at time, or runs action and returns
     * the full 60000. Because toSeconds truncates, a window started 15.4 s ago gives 15, so the
     * result is (60 - 15) * 1000 = 45000. At 60.9 s the value is 60, which reaches the limit,
     * so a new window opens from 60 s on. If the clock moved backwards, the
     * difference is negative and the result exceeds 60000.
     */
    private fun getOtpSeconds(currentTime: Long, time: Long, action: () -> Unit): Long {
        var secs = MILLISECOND_PER_MIN
        val difference = currentTime - time
        val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(difference)
        if (timeInSeconds >= SECOND_PER_MIN) { // 60 seconds
            // The caller's lambda stores currentTime as the new window start.
            action()
        } else {
            secs = ((SECOND_PER_MIN - timeInSeconds) * MILLISECOND_PER_SEC)
        }
        return secs
    }

    /**
     * Picks the field for screen, and getOtpSeconds both reads it and, through the lambda,
     * overwrites it. The when has no else, so a new enum value will not compile until it gets its
     * own branch and field here.
     */
    fun actionsAboutTimestampOnActiveView(screen: OTPTimestampScreenEnum): Long {
        // A single reading is used for both the comparison and the stored start, so the two always
        // agree.
        val currentTime = Date().time
        return when (screen) {
            OTPTimestampScreenEnum.EditEmail -> getOtpSeconds(
                currentTime, timestampEmail) {
                timestampEmail = currentTime
            }
            OTPTimestampScreenEnum.EditNumber -> getOtpSeconds(
                currentTime, timestampPhone) {
                timestampPhone = currentTime
            }
            OTPTimestampScreenEnum.DeleteAccount -> getOtpSeconds(
                currentTime, timestampDeleteAccount) {
                timestampDeleteAccount = currentTime
            }
            OTPTimestampScreenEnum.GoogleAccountPassword -> getOtpSeconds(
                currentTime, timestampGoogleAccountPassword) {
                timestampGoogleAccountPassword = currentTime
            }
            OTPTimestampScreenEnum.GoogleAccountConnect -> getOtpSeconds(
                currentTime, timestampGoogleAccountConnect) {
                timestampGoogleAccountConnect = currentTime
            }
            OTPTimestampScreenEnum.WalletPayMeNow -> getOtpSeconds(
                currentTime, timestampWalletPayMeNow) {
                timestampWalletPayMeNow = currentTime
            }
            OTPTimestampScreenEnum.PaypalConnect -> getOtpSeconds(
                currentTime, timestampPaypalConnect) {
                timestampPaypalConnect = currentTime
            }
            OTPTimestampScreenEnum.EditSetPassword -> getOtpSeconds(
                currentTime, timestampEditSetPassword) {
                timestampEditSetPassword = currentTime
            }
            OTPTimestampScreenEnum.SignUpVerificationCode -> getOtpSeconds(
                currentTime, timestampSignUpVerificationCode) {
                timestampSignUpVerificationCode = currentTime
            }
        }
    }

    /**
     * Clears only this screen's window, so its next check starts a fresh minute. Each
     * setInitialize method below does the same for its own screen.
     */
    fun setInitializeOTPPhone(){
        timestampPhone = 0L
    }
    fun setInitializeOTPEditSetPassword(){
        timestampEditSetPassword = 0L
    }
    fun setInitializeSignUpVerificationCode(){
        timestampSignUpVerificationCode = 0L
    }
    fun setInitializeOTPWalletPayMeNow(){
        timestampWalletPayMeNow = 0L
    }
    fun setInitializeOTPEmail(){
        timestampEmail = 0L
    }
    fun setInitializeOTPPaypalConnect(){
        timestampPaypalConnect = 0L
    }
    fun setInitializeOTPGoogleAccountPassword(){
        timestampGoogleAccountPassword = 0L
    }
    fun setInitializeOTPGoogleAccountConnect(){
        timestampGoogleAccountConnect = 0L
    }
    fun setInitializeOTPDeleteAccount(){
        timestampDeleteAccount = 0L
    }

    /**
     * Resets all nine fields. A field added above must also be added here, or it keeps its window
     * after this call.
     */
    fun initializeAllTimers(){
        timestampEmail = 0L
        timestampSignUpVerificationCode = 0L
        timestampWalletPayMeNow = 0L
        timestampPaypalConnect = 0L
        timestampPhone = 0L
        timestampEditSetPassword=0L
        timestampGoogleAccountPassword=0L
        timestampGoogleAccountConnect=0L
        timestampDeleteAccount=0L
    }
}
