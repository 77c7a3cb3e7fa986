/*
 * Declares an empty abstract class with no declared members.
 */
package com.selvatec.android.extension;

public abstract class ExtensionBaseK {
}
