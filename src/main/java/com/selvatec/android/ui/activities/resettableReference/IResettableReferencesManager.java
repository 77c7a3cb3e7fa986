/*
 * Contract for owning a reference holder and clearing every registered reference.
 * Declared in Java so that Kotlin callers reach the holder both as ref and as getRef().
 */
package com.selvatec.android.ui.activities.resettableReference;

public interface IResettableReferencesManager {
    ResettableReferencesHolder getRef();

    void resetReferences();
}
