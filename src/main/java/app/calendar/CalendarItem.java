/*
 * Models calendar grid cells as two immutable value types under one base: a week-day header and a
 * day cell carrying its month, date and selection flag. Both compare, hash and print by all of
 * their fields. DayDiffCallback reads them through their getters.
 */
package app.calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.CalendarMonth;

/**
 * The base holds no state. The marker overload lets the nested classes call super(null).
 */
public abstract class CalendarItem {

    public static final class DayOfMonth extends CalendarItem {
        public final int date;
        public final DayOfWeek dayOfWeek;
        public final boolean isSelected;
        public final CalendarMonth month;

        /**
         * Equality covers all four fields, including isSelected, so a day whose only change is its
         * selection is not equal to its old copy.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DayOfMonth) {
                    DayOfMonth dayOfMonth = (DayOfMonth) obj;
                    if (Intrinsics.areEqual(this.dayOfWeek, dayOfMonth.dayOfWeek) && Intrinsics.areEqual(this.month, dayOfMonth.month) && this.date == dayOfMonth.date && this.isSelected == dayOfMonth.isSelected) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds the fields with 31 in declaration order. For field hashes 1 and 2, date 5 and
         * selected true: ((1*31+2)*31+5)*31+1 = 31869.
         */
        public int hashCode() {
            DayOfWeek dayOfWeek = this.dayOfWeek;
            int hash = (dayOfWeek != null ? dayOfWeek.hashCode() : 0) * 31;
            CalendarMonth calendarMonth = this.month;
            int hash2 = (((hash + (calendarMonth != null ? calendarMonth.hashCode() : 0)) * 31) + this.date) * 31;
            int selectedHash = this.isSelected ? 1 : 0;
            return hash2 + selectedHash;
        }

        public String toString() {
            return "DayOfMonth(dayOfWeek=" + this.dayOfWeek + ", month=" + this.month + ", date=" + this.date + ", isSelected=" + this.isSelected + ")";
        }

        /**
         * Fills defaults from mask: bit 4 sets date to -1 and bit 8 sets isSelected to false. With
         * mask 12, the result is date -1 and unselected, whatever values were passed in.
         */
        public DayOfMonth(DayOfWeek dayOfWeek, CalendarMonth calendarMonth, int date, boolean isSelected, int mask, DefaultConstructorMarker marker) {
            this(dayOfWeek, calendarMonth, (mask & 4) != 0 ? -1 : date, (mask & 8) != 0 ? false : isSelected);
        }

        public final int getDate() {
            return this.date;
        }

        public final DayOfWeek getDayOfWeek() {
            return this.dayOfWeek;
        }

        public final CalendarMonth getMonth() {
            return this.month;
        }

        public final boolean isSelected() {
            return this.isSelected;
        }

        /**
         * Rejects a null dayOfWeek or month. date is not range-checked, so the -1 from the
         * defaulting constructor is accepted.
         */
        public DayOfMonth(DayOfWeek dayOfWeek, CalendarMonth month, int date, boolean isSelected) {
            super(null);
            Intrinsics.checkParameterIsNotNull(dayOfWeek, "dayOfWeek");
            Intrinsics.checkParameterIsNotNull(month, "month");
            this.dayOfWeek = dayOfWeek;
            this.month = month;
            this.date = date;
            this.isSelected = isSelected;
        }
    }

    public static final class WeekHeader extends CalendarItem {
        public final DayOfWeek dayOfWeek;

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof WeekHeader) || !Intrinsics.areEqual(this.dayOfWeek, ((WeekHeader) obj).dayOfWeek)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            DayOfWeek dayOfWeek = this.dayOfWeek;
            if (dayOfWeek != null) {
                return dayOfWeek.hashCode();
            }
            return 0;
        }

        public String toString() {
            return "WeekHeader(dayOfWeek=" + this.dayOfWeek + ")";
        }

        public final DayOfWeek getDayOfWeek() {
            return this.dayOfWeek;
        }

        /**
         * A header is identified by dayOfWeek alone, and a null dayOfWeek is rejected.
         */
        public WeekHeader(DayOfWeek dayOfWeek) {
            super(null);
            Intrinsics.checkParameterIsNotNull(dayOfWeek, "dayOfWeek");
            this.dayOfWeek = dayOfWeek;
        }
    }

    public CalendarItem() {
    }

    public CalendarItem(DefaultConstructorMarker marker) {
        this();
    }
}
