/*
 * Empty abstract class; subclasses inherit nothing beyond Object.
 */
package com.selvatec.android.extension;

public abstract class ExtensionBaseJ {
}
