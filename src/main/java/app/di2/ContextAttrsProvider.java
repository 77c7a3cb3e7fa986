/*
 * Injection factory that creates a new ContextAttrs on every get() call from one Context and two
 * AttributeSource values, each taken from its own injected provider. create mirrors the
 * constructor, and newInstance builds the object directly when the values are already at hand.
 */
package app.di2;

import android.content.Context;

import app.attrs.AttributeSource;
import app.inject.InstanceFactory;
import app.inject.InstanceProvider;

public final class ContextAttrsProvider implements InstanceFactory {
    private final InstanceProvider contextProvider;
    private final InstanceProvider attributesProvider;
    private final InstanceProvider fallbackAttrsProvider;

    public ContextAttrsProvider(InstanceProvider contextProvider, InstanceProvider attributesProvider, InstanceProvider fallbackAttrsProvider) {
        this.contextProvider = contextProvider;
        this.attributesProvider = attributesProvider;
        this.fallbackAttrsProvider = fallbackAttrsProvider;
    }

    public static ContextAttrsProvider create(InstanceProvider contextProvider, InstanceProvider attributesProvider, InstanceProvider fallbackAttrsProvider) {
        return new ContextAttrsProvider(contextProvider, attributesProvider, fallbackAttrsProvider);
    }

    public static ContextAttrs newInstance(Context context, AttributeSource attrsProvider, AttributeSource fallbackAttrsProvider) {
        return new ContextAttrs(context, attrsProvider, fallbackAttrsProvider);
    }

    @Override // app.inject.InstanceProvider
    public ContextAttrs get() {
        // Providers are queried in argument order and their results cast, so a provider yielding
        // the wrong type fails here with ClassCastException; nothing is cached between calls.
        return newInstance((Context) this.contextProvider.get(), (AttributeSource) this.attributesProvider.get(), (AttributeSource) this.fallbackAttrsProvider.get());
    }
}
