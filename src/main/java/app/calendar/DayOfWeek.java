package app.calendar;

/**
 * The weekday of a calendar cell or week-header column.
 */
public enum DayOfWeek {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
