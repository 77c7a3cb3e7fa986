/*
 * Turns an image result into one callback on a DrawableProvider. run hands a success drawable to
 * onSuccess or an error drawable to onError, and DefaultFactory builds these dispatchers.
 */
package target;

import request.ErrorResult;
import request.ImageResult;
import request.SuccessResult;

public final class ActionDispatcher implements Action {
    private final DrawableProvider target;
    private final ImageResult source;

    public ActionDispatcher(DrawableProvider target, ImageResult uri) {
        this.target = target;
        this.source = uri;
    }

    @Override // target.Action
    public void run() {
        ImageResult imageResult = this.source;
        if (imageResult instanceof SuccessResult) {
            this.target.onSuccess(((SuccessResult) imageResult).getDrawable());
            return;
        }
        // A result that is neither a success nor an error produces no callback.
        if (imageResult instanceof ErrorResult) {
            this.target.onError(imageResult.getDrawable());
        }
    }

    public static final class DefaultFactory implements Action.Factory {
        @Override // target.Action.Factory
        public Action create(DrawableProvider target, ImageResult source) {
            return new ActionDispatcher(target, source);
        }

        /**
         * All DefaultFactory instances are equal, and hashCode is taken from the class so that
         * equal factories hash alike.
         */
        public boolean equals(Object o) {
            return o instanceof DefaultFactory;
        }

        public int hashCode() {
            return DefaultFactory.class.hashCode();
        }
    }
}
