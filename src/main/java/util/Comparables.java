/*
 * Static entry points that forward comparisons, natural ordering and min/max work to
 * ComparatorSupport and MinMaxSupport without adding logic of their own.
 */
package util;

import java.util.Comparator;

public abstract class Comparables extends ComparablesBase {
    public static int compare(Comparable a, Comparable b) {
        return ComparatorSupport.compare(a, b);
    }

    public static Comparator naturalOrder() {
        return ComparatorSupport.naturalOrder();
    }

    /**
     * maxFloat and minFloat need at least one argument, because the first parameter is required
     * and rest may be empty.
     */
    public static float maxFloat(float a, float... rest) {
        return MinMaxSupport.maxFloat(a, rest);
    }

    public static Comparable max(Comparable a, Comparable b) {
        return MinMaxSupport.max(a, b);
    }

    public static float minFloat(float a, float... rest) {
        return MinMaxSupport.minFloat(a, rest);
    }
}
