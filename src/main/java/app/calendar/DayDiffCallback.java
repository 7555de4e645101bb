/*
 * Tells DiffUtil how two lists of calendar cells line up. Two cells are the same item when both
 * are headers with the same dayOfWeek, or both are days with equal month and date. For days, their
 * contents also match only when isSelected is equal. Selection is left out of identity, so
 * toggling it counts as an in-place change rather than a removal plus an insertion.
 */
package app.calendar;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DayDiffCallback extends DiffUtil.Callback {
    public final List newDays;
    public final List oldDays;

    /**
     * Keeps the lists exactly as given. They must not change while DiffUtil reads them by index.
     */
    public DayDiffCallback(List oldItems, List newItems) {
        Intrinsics.checkParameterIsNotNull(oldItems, "oldItems");
        Intrinsics.checkParameterIsNotNull(newItems, "newItems");
        this.oldDays = oldItems;
        this.newDays = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        CalendarItem calendarItem = (CalendarItem) this.oldDays.get(oldPosition);
        CalendarItem calendarItem2 = (CalendarItem) this.newDays.get(newPosition);
        // Headers compare dayOfWeek by reference. Pairing a header with a day falls through to
        // false.
        if (calendarItem instanceof CalendarItem.WeekHeader) {
            if (calendarItem2 instanceof CalendarItem.WeekHeader) {
                return ((CalendarItem.WeekHeader) calendarItem).getDayOfWeek() == ((CalendarItem.WeekHeader) calendarItem2).getDayOfWeek();
            }
        } else if ((calendarItem instanceof CalendarItem.DayOfMonth) && (calendarItem2 instanceof CalendarItem.DayOfMonth)) {
            CalendarItem.DayOfMonth dayOfMonth = (CalendarItem.DayOfMonth) calendarItem;
            // For days, dayOfWeek is not compared; month, date and selection decide.
            if (Intrinsics.areEqual(dayOfMonth.getMonth(), ((CalendarItem.DayOfMonth) calendarItem2).getMonth()) && dayOfMonth.getDate() == ((CalendarItem.DayOfMonth) calendarItem2).getDate() && dayOfMonth.isSelected() == ((CalendarItem.DayOfMonth) calendarItem2).isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        CalendarItem calendarItem = (CalendarItem) this.oldDays.get(oldPosition);
        CalendarItem calendarItem2 = (CalendarItem) this.newDays.get(newPosition);
        if (calendarItem instanceof CalendarItem.WeekHeader) {
            if (calendarItem2 instanceof CalendarItem.WeekHeader) {
                return ((CalendarItem.WeekHeader) calendarItem).getDayOfWeek() == ((CalendarItem.WeekHeader) calendarItem2).getDayOfWeek();
            }
            return false;
        }
        // For example, day 5 of the same month, unselected before and selected after, passes here
        // but fails areContentsTheSame.
        if ((calendarItem instanceof CalendarItem.DayOfMonth) && (calendarItem2 instanceof CalendarItem.DayOfMonth)) {
            CalendarItem.DayOfMonth dayOfMonth = (CalendarItem.DayOfMonth) calendarItem;
            if (Intrinsics.areEqual(dayOfMonth.getMonth(), ((CalendarItem.DayOfMonth) calendarItem2).getMonth()) && dayOfMonth.getDate() == ((CalendarItem.DayOfMonth) calendarItem2).getDate()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getNewListSize() {
        return this.newDays.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldDays.size();
    }
}
