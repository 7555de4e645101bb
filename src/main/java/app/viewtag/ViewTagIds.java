/*
 * Holds the two view tag keys that ViewTagUtils reads and writes.
 */
package app.viewtag;

public abstract class ViewTagIds {
    public static final int visibilityTagId = 2131362139;

    public static final int viewTagId = 2131362327;
}
