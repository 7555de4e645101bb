/*
 * Holds one view's pending entries and is attached to the view as a tag by ViewTagUtils. With an
 * empty list getLastIndex gives -1, so dispatchPending returns without touching anything.
 */
package app.viewtag;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import app.util.NullChecks;

public final class ViewDisposables {
    public final ArrayList pending;

    public ViewDisposables() {
        this.pending = new ArrayList();
    }

    public final void dispatchPending() {
        int lastIndex = CollectionsKt.getLastIndex(this.pending);
        if (0 <= lastIndex) {
            // A pending entry always ends in an exception.
            NullChecks.check(this.pending.get(lastIndex));
            throw null;
        }
    }
}
