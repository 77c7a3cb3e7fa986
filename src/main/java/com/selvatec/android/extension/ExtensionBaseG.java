/*
 * Declares an empty abstract class; it has no members of its own.
 */
package com.selvatec.android.extension;

public abstract class ExtensionBaseG {
}
