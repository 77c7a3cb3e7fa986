/*
 * Empty abstract class in the gcm package, with no members.
 */
package com.selvatec.android.network.gcm;

public abstract class GcmBase {
}
