/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.selvatec.android.utils;

public abstract class UtilsBase {

}
