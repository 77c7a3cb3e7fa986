/*
 * Injection factory producing a fresh ContextAttrsHolder on each get(), pairing a Context from one
 * provider with a ContextAttrs from another.
 */
package app.di2;

import android.content.Context;

import app.inject.InstanceFactory;
import app.inject.InstanceProvider;

public final class ContextDependencyProvider implements InstanceFactory {
    private final InstanceProvider contextProvider;
    private final InstanceProvider dependencyProvider;

    public ContextDependencyProvider(InstanceProvider contextProvider, InstanceProvider dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ContextDependencyProvider create(InstanceProvider contextProvider, InstanceProvider dependencyProvider) {
        return new ContextDependencyProvider(contextProvider, dependencyProvider);
    }

    public static ContextAttrsHolder newInstance(Context context, Object dependency) {
        // The dependency arrives as Object and is cast only here, so a provider of another type is
        // caught at the first get() by a ClassCastException, not when the factory is built.
        return new ContextAttrsHolder(context, (ContextAttrs) dependency);
    }

    @Override // app.inject.InstanceProvider
    public ContextAttrsHolder get() {
        return newInstance((Context) this.contextProvider.get(), this.dependencyProvider.get());
    }
}
