/*
 * Exception carrying only an integer code, with no message or cause.
 */
package com.selvatec.android.exceptions

class HttpException(val code: Int): Exception()
