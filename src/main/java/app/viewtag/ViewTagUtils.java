/*
 * Keeps per-view state in view tags: a ViewDisposables holder under viewTagId and a visibility
 * boolean under visibilityTagId. One dispose helper walks every view in a tree, including the root
 * itself; the other walks only a group's direct children. Both call dispatchPending on each view's
 * holder and create an empty holder on any view that had none.
 */
package app.viewtag;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTagUtils {
    public static final int viewTagId = ViewTagIds.viewTagId;

    public static final int visibilityTagId = ViewTagIds.visibilityTagId;

    public static final void disposeDescendants(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Iterator it = ViewKt.getAllViews(view).iterator();
        while (it.hasNext()) {
            getOrCreateHolder((View)it.next()).dispatchPending();
        }
    }

    public static final void disposeChildren(ViewGroup group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        Iterator it = ViewGroupKt.getChildren(group).iterator();
        while (it.hasNext()) {
            getOrCreateHolder((View)it.next()).dispatchPending();
        }
    }

    public static final ViewDisposables getOrCreateHolder(View view) {
        int tagId = viewTagId;
        ViewDisposables holder = (ViewDisposables)view.getTag(tagId);
        // A missing tag creates and stores a new holder, so later calls on the same view get the
        // same instance. Another type stored under this key would fail the cast.
        if (holder == null) {
            holder = new ViewDisposables();
            view.setTag(tagId, holder);
        }
        return holder;
    }

    public static final void setVisibilityFlag(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(visibilityTagId, visible);
    }
}
