/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.selvatec.android.extension;

public abstract class ExtensionBaseF {
}
