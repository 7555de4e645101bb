/*
 * Holds a single resource id as a compile-time int constant.
 */
package app.ids;

public abstract class ResourceIds {
    public static final int resourceId = 2131362545;
}
