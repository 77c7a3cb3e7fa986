/*
 * Empty abstract class with no fields, methods or constructors.
 */
package com.selvatec.android.extension;

public abstract class ExtensionBaseH {
}
