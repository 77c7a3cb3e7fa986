/*
 * Declares an abstract class that holds no state or behaviour.
 */
package com.selvatec.android.extension;

public abstract class ExtensionBaseI {
}
