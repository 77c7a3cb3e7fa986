/*
 * Names eight anchor points of a MultiRect, four corners and four sides. Each constant has its own
 * getX and getY that read from the rect, plus links to three neighbouring anchors. Corners take
 * both coordinates from rect accessors. Sides take one coordinate from centerX or centerY and the
 * other from an accessor. Static arrays group the constants for callers that iterate over subsets.
 */
package editor.export;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;

public enum RectAnchor {
    /**
     * Corners that share a word in their name share an accessor: TOP_LEFT and BOTTOM_LEFT both use
     * N() for x, and TOP_LEFT and TOP_RIGHT both use P() for y. Among corners, each neighbour
     * flips one half of the name or both, and applying the same neighbour twice returns to the
     * start.
     */
    TOP_LEFT {
        @Override
        public float getX(MultiRect rect) {
            return rect.N();
        }

        @Override
        public float getY(MultiRect rect) {
            return rect.P();
        }

        @Override
        public RectAnchor getHorizontalNeighbor() {
            return TOP_RIGHT;
        }

        @Override
        public RectAnchor getDiagonalNeighbor() {
            return BOTTOM_RIGHT;
        }

        @Override
        public RectAnchor getVerticalNeighbor() {
            return BOTTOM_LEFT;
        }
    },
    /**
     * A side pairs centerX or centerY with the accessor used by its matching corners; for example,
     * TOP uses P() like TOP_LEFT. A side's neighbours are always other sides, never corners.
     */
    TOP {
        @Override
        public float getX(MultiRect rect) {
            return rect.centerX();
        }

        @Override
        public float getY(MultiRect rect) {
            return rect.P();
        }

        @Override
        public RectAnchor getHorizontalNeighbor() {
            return RIGHT;
        }

        @Override
        public RectAnchor getDiagonalNeighbor() {
            return RIGHT;
        }

        @Override
        public RectAnchor getVerticalNeighbor() {
            return LEFT;
        }
    },
    LEFT {
        @Override
        public float getX(MultiRect rect) {
            return rect.N();
        }

        @Override
        public float getY(MultiRect rect) {
            return rect.centerY();
        }

        @Override
        public RectAnchor getHorizontalNeighbor() {
            return BOTTOM;
        }

        @Override
        public RectAnchor getDiagonalNeighbor() {
            return RIGHT;
        }

        @Override
        public RectAnchor getVerticalNeighbor() {
            return TOP;
        }
    },
    RIGHT {
        @Override
        public float getX(MultiRect rect) {
            return rect.O();
        }

        @Override
        public float getY(MultiRect rect) {
            return rect.centerY();
        }

        @Override
        public RectAnchor getHorizontalNeighbor() {
            return BOTTOM;
        }

        @Override
        public RectAnchor getDiagonalNeighbor() {
            return LEFT;
        }

        @Override
        public RectAnchor getVerticalNeighbor() {
            return TOP;
        }
    },
    BOTTOM {
        @Override
        public float getX(MultiRect rect) {
            return rect.centerX();
        }

        @Override
        public float getY(MultiRect rect) {
            return rect.H();
        }

        @Override
        public RectAnchor getHorizontalNeighbor() {
            return RIGHT;
        }

        @Override
        public RectAnchor getDiagonalNeighbor() {
            return LEFT;
        }

        @Override
        public RectAnchor getVerticalNeighbor() {
            return LEFT;
        }
    },
    TOP_RIGHT {
        @Override
        public float getX(MultiRect rect) {
            return rect.O();
        }

        @Override
        public float getY(MultiRect rect) {
            return rect.P();
        }

        @Override
        public RectAnchor getHorizontalNeighbor() {
            return TOP_LEFT;
        }

        @Override
        public RectAnchor getDiagonalNeighbor() {
            return BOTTOM_LEFT;
        }

        @Override
        public RectAnchor getVerticalNeighbor() {
            return BOTTOM_RIGHT;
        }
    },
    BOTTOM_RIGHT {
        @Override
        public float getX(MultiRect rect) {
            return rect.O();
        }

        @Override
        public float getY(MultiRect rect) {
            return rect.H();
        }

        @Override
        public RectAnchor getHorizontalNeighbor() {
            return BOTTOM_LEFT;
        }

        @Override
        public RectAnchor getDiagonalNeighbor() {
            return TOP_LEFT;
        }

        @Override
        public RectAnchor getVerticalNeighbor() {
            return TOP_RIGHT;
        }
    },
    BOTTOM_LEFT {
        @Override
        public float getX(MultiRect rect) {
            return rect.N();
        }

        @Override
        public float getY(MultiRect rect) {
            return rect.H();
        }

        @Override
        public RectAnchor getHorizontalNeighbor() {
            return BOTTOM_RIGHT;
        }

        @Override
        public RectAnchor getDiagonalNeighbor() {
            return TOP_RIGHT;
        }

        @Override
        public RectAnchor getVerticalNeighbor() {
            return TOP_LEFT;
        }
    };

    /**
     * Consecutive CORNERS entries, wrapping around, are linked by alternating horizontal and
     * vertical neighbours: TOP_LEFT to TOP_RIGHT is horizontal, and TOP_RIGHT to BOTTOM_RIGHT is
     * vertical.
     */
    public static final RectAnchor[] CORNERS = new RectAnchor[]{TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT};
    public static final RectAnchor[] SIDES = new RectAnchor[]{TOP, LEFT, RIGHT, BOTTOM};
    /**
     * ALL puts corners before sides, unlike declaration order, so indexes into it differ from
     * values(). CORNERS_AND_LEFT_RIGHT is ALL without TOP and BOTTOM.
     */
    public static final RectAnchor[] ALL = new RectAnchor[]{TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, TOP, LEFT, RIGHT, BOTTOM};
    public static final RectAnchor[] CORNERS_AND_LEFT_RIGHT = new RectAnchor[]{TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, LEFT, RIGHT};

    public abstract float getX(MultiRect rect);

    public abstract float getY(MultiRect rect);

    /**
     * Every override returns a fixed constant and never null, so neighbour calls can be chained
     * without checks.
     */
    public abstract RectAnchor getHorizontalNeighbor();

    public abstract RectAnchor getDiagonalNeighbor();

    public abstract RectAnchor getVerticalNeighbor();

    /**
     * Allocates a new two-element array, x then y, on every call.
     */
    public final float[] toPoint(MultiRect rect) {
        return new float[]{this.getX(rect), this.getY(rect)};
    }
}
