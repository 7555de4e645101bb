/*
 * Holds one layout resource id as a compile-time constant.
 */
package app.resources;

public abstract class LayoutIds {
    public static final int layoutId = 2131230873;
}
