/*
 * Defines a runnable step built from a target and an image result. Factory exposes a shared
 * DefaultFactory as defaultFactory, and interface fields are implicitly static and final.
 */
package target;

import request.ImageResult;

public interface Action {

    public interface Factory {
        FactoryHolder holder = FactoryHolder.instance;
        Factory defaultFactory = new ActionDispatcher.DefaultFactory();

        public final class FactoryHolder {
            static final FactoryHolder instance = new FactoryHolder();

            private FactoryHolder() {
            }
        }

        Action create(DrawableProvider drawableProvider, ImageResult imageResult);
    }

    void run();
}
