/*
 * Refreshes a calendar adapter. If either list is null, it redraws everything; otherwise it
 * computes a DiffUtil diff of the two lists on the calling thread and dispatches only the changes.
 */
package app.calendar;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class DiffHelper {
    public static final void dispatchDiff(List items, List newItems, RecyclerView.Adapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        if (items == null || newItems == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DayDiffCallback(items, newItems));
        Intrinsics.checkExpressionValueIsNotNull(diffResult, "DiffUtil.calculateDiff(\n…thNewDays\n        )\n    )");
        diffResult.dispatchUpdatesTo(adapter);
    }
}
